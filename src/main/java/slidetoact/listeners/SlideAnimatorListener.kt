package slidetoact.listeners

import android.animation.Animator
import android.graphics.drawable.AnimatedVectorDrawable

import com.ncorti.slidetoact.SlideToActView

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat as AnimatedIconDrawable

/**
 * Tells the view's animation listener when the reset animation starts; when it finishes,
 * re-enables the view, stops the icon animation and tells the reset listeners.
 */
class SlideAnimatorListener(val view: SlideToActView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        view.let {
            it.onSlideToActAnimationEventListener?.onSlideResetAnimationStarted(it)
        }
    }

    /**
     * Cancel is ignored, so these steps run only through the end callback.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.let {
            // Touch input stays disabled during the animation and comes back here.
            it.isEnabled = true
            // Only the two animated drawable types can be stopped; any other icon is left as is.
            when (val icon = it.i0) {
                is AnimatedVectorDrawable -> icon.stop()
                is AnimatedIconDrawable -> icon.stop()
            }
            it.onSlideToActAnimationEventListener?.onSlideResetAnimationEnded(it)
            it.onSlideResetListener?.onSlideReset(it)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // ignore
    }

    override fun onAnimationRepeat(animation: Animator) {
        // ignore
    }
}
