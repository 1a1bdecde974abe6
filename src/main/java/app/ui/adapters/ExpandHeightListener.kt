/*
 * Applies each animated value as the LinearLayout's pixel height and requests a new layout.
 */
package app.ui.adapters

import android.animation.ValueAnimator
import android.widget.LinearLayout

class ExpandHeightListener(private val view: LinearLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // This fails unless the animator produces Int values, for example ValueAnimator.ofInt.
        val value = animation.animatedValue as Int
        view.layoutParams.height = value
        view.requestLayout()
        view.invalidate()
    }
}
