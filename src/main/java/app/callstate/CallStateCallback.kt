/*
 * The state passed in is not read, and every kind takes the else branch; target must be a
 * DialpadFragment2 whose presenter is a CallButtonsPresenter, or the casts throw
 * ClassCastException.
 */
package app.callstate

import app.dialer.viewmodel.CallViewModel
import app.incall.controls.CallButtonsPresenter
import app.incall.controls.DialpadFragment2

/** Observer of the calls' state; kind 3 brings a DialpadFragment2's buttons up to date. */
class CallStateCallback(val target: Any, val kind: Int) : (CallViewModel.CallState?) -> Unit {
    override fun invoke(state: CallViewModel.CallState?) {
        when (kind) {
            else -> ((target as DialpadFragment2).presenter as CallButtonsPresenter).refreshState()
        }
    }
}
