/*
 * Applies each animation frame's Float value as the arrow image's vertical translation; a
 * non-Float value fails the cast.
 */
package app.answering

import android.animation.ValueAnimator
import android.widget.ImageView

class ArrowAnimatorUpdateListener(
    private val arrowView: ImageView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        arrowView.translationY = animation.animatedValue as Float
    }
}
