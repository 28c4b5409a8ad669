/*
 * Stand-in for io.realm.RealmResults (Realm has no JVM build): the objects a query or list gave,
 * read again after each transaction while change listeners are registered.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    interface Source<E> {
        List<E> get();
    }

    private final Source<E> source;
    private List<E> items;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(Source<E> source) {
        this.source = source;
        this.items = source.get();
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** Sorts by a field path such as "lastMessage.time"; null values come first when ascending. */
    public RealmResults<E> sort(final String fieldName, Sort sortOrder) {
        final int sign = sortOrder == Sort.ASCENDING ? 1 : -1;
        final Comparator<E> comparator = new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) RealmQuery.valueOf(a, fieldName);
                Object y = RealmQuery.valueOf(b, fieldName);
                int order = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sign * order;
            }
        };
        return new RealmResults<E>(new Source<E>() {
            @Override
            public List<E> get() {
                List<E> sorted = source.get();
                Collections.sort(sorted, comparator);
                return sorted;
            }
        });
    }

    /**
     * A null listener is stored here without a check, unlike Realm, which throws
     * IllegalArgumentException; and only results with a listener are re-read, whereas Realm
     * results on a looper thread update without one.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listeners.isEmpty()) Realm.liveResults.add(this);
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) Realm.liveResults.remove(this);
    }

    void refresh() {
        items = source.get();
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
