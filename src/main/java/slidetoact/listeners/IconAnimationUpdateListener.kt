/*
 * On the first frame of a value animation, starts the icon if it is an animated vector drawable
 * (platform or compat), redraws the view and sets a flag shared with the creator. Later frames see
 * the flag and do nothing until it is cleared.
 */
package slidetoact.listeners

import android.animation.ValueAnimator
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable

import com.ncorti.slidetoact.SlideToActView

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat as AnimatedIconDrawable

import kotlin.jvm.internal.Ref

class IconAnimationUpdateListener(
    val state: Ref.BooleanRef,
    val icon: Drawable,
    val slideView: SlideToActView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Start the icon animation only once per run
        if (!state.element) {
            // Other drawable types are not started, but the view is still redrawn and the flag
            // set.
            when (icon) {
                is AnimatedVectorDrawable -> icon.start()
                is AnimatedIconDrawable -> icon.start()
            }
            slideView.invalidate()
            state.element = true
        }
    }
}
