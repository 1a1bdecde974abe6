/*
 * Applies each animated Float to the owner's pulse view as the same X and Y scale, so the view
 * grows and shrinks evenly.
 */
package app.callscreen2

import android.animation.ValueAnimator

class ScaleAnimationListener(private val owner: CallAnswerFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        owner.binding.pulseView.scaleX = scale
        owner.binding.pulseView.scaleY = scale
    }
}
