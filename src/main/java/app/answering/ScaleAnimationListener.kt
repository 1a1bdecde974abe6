/*
 * Copies each animated value to the owner's pulse view as both X and Y scale, so it scales evenly.
 */
package app.answering

import android.animation.ValueAnimator

class ScaleAnimationListener(val owner: InCallFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val v = animator.animatedValue as Float
        owner.binding.pulseView.scaleX = v
        owner.binding.pulseView.scaleY = v
    }
}
