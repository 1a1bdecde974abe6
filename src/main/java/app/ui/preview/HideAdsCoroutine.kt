/*
 * Waits half a second, then slides the NoAdsPro ads view 120 pixels up over 800 ms and hides it
 * when the animation ends; exceptions are printed, not rethrown.
 */
package app.ui.preview

import android.animation.Animator
import android.animation.ObjectAnimator
import utils.hide
import kotlinx.coroutines.delay

class HideAdsCoroutine(private val activty: NoAdsPro) {
    suspend operator fun invoke() {
        try {
            delay(500)
            ObjectAnimator.ofFloat(activty.binding.ads, "translationY", 0f, -120f).apply {
                duration = 800
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {}
                    override fun onAnimationEnd(p0: Animator) {
                        activty.binding.ads.hide()
                    }

                    override fun onAnimationCancel(p0: Animator) {}
                    override fun onAnimationRepeat(p0: Animator) {}

                })
                // start() returns at once, so invoke() completes before the slide and the hide
                // have happened.
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(e)
        }

    }
}
