/*
 * Stand-in for io.realm.Realm (Realm has no build that runs on a JVM): the members this app
 * calls, keeping each configuration's objects in the process's memory.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    /** Executed by executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<String, Map<Class<?>, List<Object>>> stores = new HashMap<>();
    /** Results with change listeners; refreshed after each transaction. */
    static final List<RealmResults<?>> liveResults = new ArrayList<>();
    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<Object>> store;

    private Realm(RealmConfiguration configuration) {
        synchronized (stores) {
            Map<Class<?>, List<Object>> s = stores.get(configuration.name);
            if (s == null) {
                s = new HashMap<>();
                stores.put(configuration.name, s);
            }
            store = s;
        }
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call Realm.init(Context) before creating a Realm");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Adds a new object of clazz, made by its no-argument constructor. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.newInstance();
            objects(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Runs the transaction, then refreshes the results with listeners on the main thread. */
    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (RealmResults<?> results : new ArrayList<>(liveResults)) {
                    results.refresh();
                }
            }
        });
    }

    public void deleteAll() {
        store.clear();
    }

    /** The objects stay in memory for the next instance. */
    public void close() {
    }

    List<Object> objects(Class<?> clazz) {
        List<Object> list = store.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            store.put(clazz, list);
        }
        return list;
    }
}
