/*
 * Orders two Long values numerically with Long.compare; both arguments must be non-null Longs.
 */
package app.analytics2;

import java.util.Comparator;

public final class LongComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Long first = (Long) obj;
        Long second = (Long) obj2;
        return Long.compare(first, second);
    }
}
