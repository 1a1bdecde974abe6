/*
 * Button callbacks an intro screen's host implements, one per navigation or reminder action.
 */
package listeners

import android.view.View

/** The buttons of an intro screen with an answer-style preview. */
interface IntroListener {
    fun remindMe(view: View)
    fun onNextClicked()
    fun onPreviousClicked()
    fun onDoneClicked()
    fun onSkipClicked()
    fun onRetryClicked()
}
