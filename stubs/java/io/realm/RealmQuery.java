/*
 * Stand-in for io.realm.RealmQuery (Realm has no JVM build): filters one class's stored objects
 * by field values.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, Object> conditions = new HashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // A second equalTo on the same field replaces the first value in this stub, unlike Realm,
        // where chained conditions all apply, so there such a query matches nothing unless both
        // values are equal.
        conditions.put(fieldName, value);
        return this;
    }

    public RealmResults<E> findAll() {
        final Map<String, Object> fixed = new HashMap<>(conditions);
        return new RealmResults<E>(new RealmResults.Source<E>() {
            @Override
            public List<E> get() {
                return matches(fixed);
            }
        });
    }

    public E findFirst() {
        List<E> found = matches(conditions);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<E> matches(Map<String, Object> fixed) {
        List<E> found = new ArrayList<>();
        for (Object object : realm.objects(clazz)) {
            boolean match = true;
            for (Map.Entry<String, Object> condition : fixed.entrySet()) {
                Object value = valueOf(object, condition.getKey());
                match &= value == null ? condition.getValue() == null : value.equals(condition.getValue());
            }
            if (match) found.add(clazz.cast(object));
        }
        return found;
    }

    /** The value at a field path such as "lastMessage.time"; null when a link on the way is null. */
    static Object valueOf(Object object, String fieldPath) {
        for (String name : fieldPath.split("\\.")) {
            if (object == null) return null;
            object = fieldValue(object, name);
        }
        return object;
    }

    private static Object fieldValue(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // looked up in the superclass next
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + object.getClass());
    }
}
