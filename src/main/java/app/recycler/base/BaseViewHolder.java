/*
 * Base holder for content rows; subclasses implement bind, which receives the hosting Activity,
 * the item and its adapter position.
 */
package app.recycler.base;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public abstract void bind(Activity activity, T item, int position);

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
