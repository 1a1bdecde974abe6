/*
 * Each time a dynamic animation ends, whether it finished or was canceled, the owner's pulse
 * animation restarts and its dots show.
 */
package app.answering

import androidx.dynamicanimation.animation.DynamicAnimation

class ActionCallback(val owner: InCallFragment) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        owner.startPulseAnimation()
        owner.setDotsVisible(true)
    }
}
