/*
 * When the animation ends, removes the LinearLayout from layout with GONE and resets its height.
 */
package app.ui.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class HideOnEndListener(private val view: LinearLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        // This drops the fixed height, so the view sizes to its content when it is shown again.
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
