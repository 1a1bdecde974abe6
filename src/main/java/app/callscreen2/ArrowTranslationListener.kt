/*
 * Copies each animated Float straight into the arrow's translationY, so the animator's range sets
 * how far it moves.
 */
package app.callscreen2

import android.animation.ValueAnimator
import android.widget.ImageView

class ArrowTranslationListener(private val arrow: ImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        arrow.translationY = value
    }
}
