/*
 * Source of a flag value. ConfigFlag falls back to its default when get throws
 * IllegalStateException or SecurityException.
 */
package app.analytics2;

public interface ValueSupplier<V> {
    V get();
}
