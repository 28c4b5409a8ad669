/*
 * Stand-in for io.realm.RealmObject (Realm has no JVM build): the base of stored model classes.
 */
package io.realm;

public abstract class RealmObject {
}
