/*
 * Wraps one toast with the generic unknown-error text, shown against the contact detail activity.
 */
package callbacks

import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import utils.ViewUtils

/** Run on the main thread when the contact screen was opened without a contact id: tells the user. */
class ContactIdMissingRunnable(val activity: ContactDetailActivity, val kind: Int) : Runnable {
    override fun run() {
        // The text is read from resources on each run, so it follows the current locale.
        ViewUtils.showToast(activity, activity.getString(R.string.unknown_error_occurred))
    }
}
