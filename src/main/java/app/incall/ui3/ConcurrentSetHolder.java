/*
 * Holds one thread-safe set backed by a ConcurrentHashMap with initial capacity 8, load factor 0.9
 * and concurrency level 1.
 */
package app.incall.ui3;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentSetHolder {

    public final Set<Object> entries = Collections.newSetFromMap(new ConcurrentHashMap<>(8, 0.9f, 1));
}
