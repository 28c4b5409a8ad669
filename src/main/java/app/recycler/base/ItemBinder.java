/*
 * Callback for handling an item at a given position when it is bound.
 */
package app.recycler.base;

public interface ItemBinder<T> {
    void onBind(T item, int position);
}
