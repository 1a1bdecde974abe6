/*
 * Turns one click into one of four actions, picked by actionType, on a target of the matching
 * type. Code 0 declines a call through SwipeUp's listener. Code 1 hides the call circle and shows
 * the in-call screen. Code 2 dismisses the message dialog and then reports a positive click. Any
 * other code opens the background page from CustomizeCallScreen.
 */
package app.answering

import android.content.Intent
import android.view.View
import com.zenvovo.phoneapp.modules.dialer.fragments.answeringpackage.SwipeUp
import com.zenvovo.phoneapp.modules.dialer.services.MyCallService
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.ui.activities.background.BackgroundPage
import com.zenvovo.phoneapp.ui.fragments.CustomizeCallScreen
import app.contactpicker.MessageDialogFragment

class FragmentClickListener(
    private val target: Any,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                (target as SwipeUp).listener?.onDecline()
            }
            1 -> {
                (target as MyCallService).apply {
                    hideCallCircle("backToCall on click")
                    // Runs only when an InCallPresenter instance exists. Otherwise only the circle
                    // is hidden.
                    InCallPresenter.getInstance()?.showInCall(false, false)
                }
            }
            2 -> {
                (target as MessageDialogFragment).apply {
                    // The dialog is dismissed before the listener is told, so the callback runs
                    // with the dialog already closing.
                    dismissDialog()
                    listener?.onPositiveClicked()
                }
            }
            else -> {
                (target as CustomizeCallScreen).apply {
                    startActivity(Intent(activity, BackgroundPage::class.java))
                }
            }
        }
    }
}
