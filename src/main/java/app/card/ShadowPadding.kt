/*
 * Vertical padding takes 1.5 times the shadow size; corner padding adds (1 − cos 45°) ≈ 0.293 of
 * the radius on both axes.
 */
package app.card

/** The padding a card leaves for its shadow, and for its rounded corners when they may not overlap the content. */
object ShadowPadding {
    private const val SHADOW_MULTIPLIER = 1.5f
    private val COS_45 = Math.cos(Math.toRadians(45.0))

    @JvmStatic
    fun horizontalPadding(cornerRadius: Float, maxShadowSize: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize

    /**
     * Example: radius 8 and shadow 4 give 6 + 2.34 = 8.34 with corner padding and 6 without;
     * horizontalPadding gives 6.34 or 4.
     */
    @JvmStatic
    fun verticalPadding(cornerRadius: Float, maxShadowSize: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius).toFloat()
        else maxShadowSize * SHADOW_MULTIPLIER
}
