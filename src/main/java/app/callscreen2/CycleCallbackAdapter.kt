/*
 * Runs when the dynamic animation ends, whether it finished or was canceled, and then starts the
 * owner's pulse animation and shows its dots.
 */
package app.callscreen2

import androidx.dynamicanimation.animation.DynamicAnimation

class CycleCallbackAdapter(private val owner: CallAnswerFragment) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        owner.startPulseAnimation()
        owner.setDotsVisible(true)
    }
}
