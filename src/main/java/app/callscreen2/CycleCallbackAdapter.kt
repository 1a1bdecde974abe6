package app.callscreen2

import app.anim.AnimationHelper

/**
 * Once the helper's animation ends, the pulse starts and the dots are shown.
 */
class CycleCallbackAdapter(private val owner: CallAnswerFragment) : AnimationHelper.Callback {
    override fun onEnd() {
        owner.startPulseAnimation()
        owner.setDotsVisible(true)
    }
}
