package app.di;

/**
 * Attribute id arrays used for styleable lookups; their order gives the index of each attribute in
 * the array.
 */
public final class StyleableAttrs {
    public static final int[] attrIdsFirst = {androidx.constraintlayout.widget.R.attr.customIntegerValue};
    public static final int[] attrIdsLast = {androidx.constraintlayout.widget.R.attr.quantizeMotionSteps};
    public static final int[] attrIdsMain = {16842927, com.ncorti.slidetoact.R.attr.animation_duration, com.ncorti.slidetoact.R.attr.area_margin, androidx.constraintlayout.widget.R.attr.customStringValue, com.google.android.material.R.attr.expandedTitleGravity, androidx.constraintlayout.widget.R.attr.flow_horizontalAlign, androidx.constraintlayout.widget.R.attr.flow_lastVerticalBias,
            com.maltaisn.icondialog.R.attr.icdSearchBarStyle, com.google.android.material.R.attr.navigationIconTint, androidx.appcompat.R.attr.navigationMode, com.google.android.material.R.attr.passwordToggleDrawable, com.google.android.material.R.attr.sideSheetModalStyle, com.google.android.material.R.attr.tabIndicatorAnimationMode, com.google.android.material.R.attr.tabIndicatorColor, androidx.navigation.common.R.attr.uri};
}
