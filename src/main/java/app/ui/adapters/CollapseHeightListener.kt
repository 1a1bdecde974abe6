/*
 * Sets the LinearLayout's height to each animated value and lays it out again on every frame.
 */
package app.ui.adapters

import android.animation.ValueAnimator
import android.widget.LinearLayout

class CollapseHeightListener(private val view: LinearLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an integer animator such as ValueAnimator.ofInt.
        val value = animation.animatedValue as Int
        view.layoutParams.height = value
        view.requestLayout()
        view.invalidate()
    }
}
