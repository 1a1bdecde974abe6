package app.dialer.dialogs

import android.view.View
import app.incall.controls.CallButtonsPresenter
import app.incall.controls.DialpadFragment2

/** The in-call mute button: toggles mute through the presenter while the button is enabled. */
class DialogClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as DialpadFragment2
        if (fragment.isButtonEnabled(1)) (fragment.presenter as CallButtonsPresenter).muteClicked()
    }
}
