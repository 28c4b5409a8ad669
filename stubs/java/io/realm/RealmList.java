/*
 * Stand-in for io.realm.RealmList (Realm has no JVM build): a list field of a model object.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends ArrayList<E> {

    public RealmResults<E> sort(String fieldName) {
        final RealmList<E> list = this;
        return new RealmResults<E>(new RealmResults.Source<E>() {
            @Override
            public List<E> get() {
                return new ArrayList<>(list);
            }
        }).sort(fieldName);
    }
}
