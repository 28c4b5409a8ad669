/*
 * Stand-in for io.realm.Sort (Realm has no JVM build).
 */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
