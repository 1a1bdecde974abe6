package slidetoact.listeners

import android.animation.ValueAnimator

import com.ncorti.slidetoact.SlideToActView

/**
 * Moves the slider to the animated position and redraws the view.
 */
class SlideValueUpdateListener(val view: SlideToActView) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Runs on every animator frame; the animated value must be an Int or the cast throws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.j0 = false
        view.e = animation.animatedValue as Int
        view.invalidateOutline()
        view.invalidate()
    }
}
