/*
 * Invoked with a number string, which it passes unchanged to AppUtils.makeCall, using the contact
 * screen activity as the context.
 */
package P2

import app.dialer.calls.AppUtils
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity

/** Places a call from the contact screen to the number it is given (the number picked or the primary one). */
class StartCallAction(val activity: ContactDetailActivity, val kind: Int) : (String) -> Unit {
    override fun invoke(number: String) {
        AppUtils.makeCall(activity, number)
    }
}
