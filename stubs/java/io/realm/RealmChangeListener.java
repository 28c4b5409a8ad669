/*
 * Stand-in for io.realm.RealmChangeListener (Realm has no JVM build).
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
