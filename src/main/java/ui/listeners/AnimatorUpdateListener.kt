/*
 * One animator callback drives two kinds of view: kind 0 scales a holder's target view uniformly,
 * and any other kind moves an ImageView vertically. Both need an animator whose value is a Float.
 */
package ui.listeners

import android.animation.ValueAnimator
import android.widget.ImageView

/** Animator callback shared by several views; [kind] selects what is animated. */
class AnimatorUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val holder = target as ScaleHolder
                // The same value sets scaleX and scaleY, so 0.5f halves both axes; a non-Float
                // animator value makes this cast throw.
                val scale = animator.animatedValue as Float
                with(holder.targetView) {
                    scaleX = scale
                    scaleY = scale
                }
            }
            else -> {
                val img = target as ImageView
                img.translationY = animator.animatedValue as Float
            }
        }
    }
}
