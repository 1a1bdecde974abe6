package app.ui.widgets;

/**
 * Attribute id arrays; both start with the same attribute.
 */
public final class AttrIds {
    public static final int[] pairStyleable = {androidx.constraintlayout.widget.R.attr.drawPath, com.google.android.material.R.attr.materialAlertDialogTitleTextStyle};
    public static final int[] singleStyleable = {androidx.constraintlayout.widget.R.attr.drawPath};
}
