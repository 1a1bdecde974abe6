/*
 * On each frame, casts the animated value to an ARGB int and applies it as the icon's colour
 * filter, skipping it while the binding is null.
 */
package app.incall.ui

import android.animation.ValueAnimator

class ColorAnimationUpdateListener(
    val owner: InCallAnswerFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val color = animator.animatedValue as Int
        this.owner.binding?.icon?.setColorFilter(color)
    }
}
