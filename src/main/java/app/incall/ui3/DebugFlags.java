/*
 * A single global debug switch, off until some code sets it to true.
 */
package app.incall.ui3;

public final class DebugFlags {
    public static boolean enabled = false;
}
