/*
 * Dispatches a view click to one of five screens, picked by mode, after casting target to the
 * class that mode expects. Mode 0 starts the purchase flow and shows a toast, and mode 1 forwards
 * an ignore to the answer fragment's listener. Mode 2 forwards the click to the host fragment's
 * in-call callbacks, mode 3 toggles the in-call dialpad, and the default closes the media options
 * sheet and reports a contact-media choice.
 */
package app.callbacks3

import app.incall.controls.DialpadFragment2
import app.incall.controls.CallButtonsPresenter as DialpadPresenter
import android.view.View
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import app.contactpicker.MediaOptionsBottomSheet
import utils.showToast
import app.answering.InCallAnswerFragment
import app.callscreen2.HostFragment

/**
 * Click listener shared by several screens.
 *
 * @param target The activity or fragment that handles the click.
 * @param mode Selects which kind of [target] is handled.
 */
class ViewClickHandler(val target: Any, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val activity = target as DialerActivityv2

                activity.startPurchaseFlow(false)

                showToast(
                    activity,
                    activity.getString(R.string.continue_with_next_steps)
                )
            }

            1 -> {
                val fragment = target as InCallAnswerFragment

                fragment.listener?.onIgnore()
            }

            2 -> {
                val fragment = target as HostFragment
                fragment.getInCallCallbacks().onButtonClick()
            }

            3 -> {
                val fragment = target as DialpadFragment2

                // The dialpad is shown only in state 2; otherwise the click does nothing. Inside a
                // MainCallActivity it flips the current dialpad visibility; elsewhere, or with no
                // activity, it always asks to show the dialpad.
                if (fragment.isInState(2)) {
                    val activity = fragment.activity

                    (fragment.presenter as DialpadPresenter).showDialpad(
                        if (activity != null && activity is MainCallActivity)
                            !activity.isDialpadShown()
                        else
                            true
                    )
                }
            }

            else -> {
                val fragment = target as MediaOptionsBottomSheet

                fragment.dismiss()

                fragment.listener?.onSelected(MediaOptionsBottomSheet.SelectionType.ForContactMedia())
            }
        }
    }
}
