/*
 * Sets each animated Float as the arrow's translationY, so the arrow moves vertically by that many
 * pixels.
 */
package app.callscreen2

import android.animation.ValueAnimator
import android.widget.ImageView

class SecondArrowTranslationListener(private val arrow: ImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        arrow.translationY = value
    }
}
