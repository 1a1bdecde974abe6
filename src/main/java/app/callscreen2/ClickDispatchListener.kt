/*
 * Routes a click to one of three actions and casts the stored fragment to the type that action
 * needs; a fragment of the wrong type for its mode makes the cast throw ClassCastException.
 */
package app.callscreen2

import android.view.View
import androidx.fragment.app.Fragment
import app.contactpicker.MessageSheet
import app.incall.controls.CallButtonsPresenter
import app.incall.controls.DialpadFragment2

// The mode chooses which fragment's click action runs.
class ClickDispatchListener(private val fragment: Fragment, private val mode: Int) : View.OnClickListener {

    /**
     * Mode 0 shows the rate-us prompt, and any mode other than 0 or 1 dismisses the message sheet.
     * Mode 1 toggles the audio route only while dialpad button 3 is enabled, then disables it, so
     * further clicks do nothing until it is enabled again.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val hostFragment = fragment as HostFragment
                val rateUsUseCase = hostFragment.requireRateUsUseCase()
                rateUsUseCase.show()
            }
            1 -> {
                val dialpadFragment = fragment as DialpadFragment2
                if (dialpadFragment.isButtonEnabled(3)) {
                    val callButtonsPresenter = dialpadFragment.presenter as CallButtonsPresenter
                    callButtonsPresenter.toggleAudioRoute()
                    dialpadFragment.setButtonEnabled(3, false)
                }
            }
            else -> {
                val messageSheet = fragment as MessageSheet
                messageSheet.dismiss()
            }
        }
    }
}
