/*
 * Holds a fixed set of three number strings, "-1", "-2" and "-3", filled once when the class loads
 * and exposed as a public static field.
 */
package app.missedcall;

import java.util.Collections;
import java.util.HashSet;

public final class NotificationConstants {
    public static
    final HashSet<String> specialNumbers;

    static {
        String[] numbers = {"-1", "-2", "-3"};
        HashSet<String> set = new HashSet<>(kotlin.collections.MapsKt.mapCapacity(3));
        Collections.addAll(set, numbers);
        specialNumbers = set;
    }
}
