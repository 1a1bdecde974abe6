/*
 * Two click listeners over a DialpadFragment2 that cast its presenter to CallButtonsPresenter and
 * forward the click. The mute one first checks button 1's enabled state.
 */
package app.incall.controls

import android.view.View

/** The in-call buttons' mute button (kind 2): toggles the microphone while the mute button is enabled. */
class DialogClickHandler(val fragment: DialpadFragment2, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The presenter must be a CallButtonsPresenter; any other type fails the cast.
        if (fragment.isButtonEnabled(1)) (fragment.presenter as CallButtonsPresenter).muteClicked()
    }
}

/** The in-call buttons' extra button (kind 0): shows or hides the more-options row. */
class ClickListener(val fragment: DialpadFragment2, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.presenter as CallButtonsPresenter).extraActionClicked()
    }
}
