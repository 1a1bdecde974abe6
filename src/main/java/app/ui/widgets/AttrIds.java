/*
 * Attribute id arrays. Both share the same first entry, and pairStyleable adds a second.
 */
package app.ui.widgets;

public final class AttrIds {
    public static final int[] pairStyleable = {2130969114, 2130969542};
    public static final int[] singleStyleable = {2130969114};
}
