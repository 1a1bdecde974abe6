/*
 * Runnable that, each time it runs, shows the localized message-sent toast on the given contact
 * detail activity.
 */
package app.callbacks3

import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import utils.ViewUtils

class ContactToastRunnable(val activity: ContactDetailActivity) : Runnable {
    override fun run() {
        ViewUtils.showToast(activity, activity.getString(R.string.message_sent))
    }
}
