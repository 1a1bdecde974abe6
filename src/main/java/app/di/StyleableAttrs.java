/*
 * Holds three attribute-id arrays as constants: two with a single id each, and a main one with
 * fifteen.
 */
package app.di;

public final class StyleableAttrs {
    public static final int[] attrIdsFirst = {2130969062};
    public static final int[] attrIdsLast = {2130969780};
    public static final int[] attrIdsMain = {16842927, 2130968648, 2130968654, 2130969067, 2130969182, 2130969244, 2130969251,
            2130969324, 2130969685, 2130969686, 2130969725, 2130969902, 2130970003, 2130970004, 2130970199};
}
