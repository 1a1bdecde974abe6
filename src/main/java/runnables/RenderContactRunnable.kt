/*
 * Posts the contact's rendering to the activity.
 */
package runnables

import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity

/** Run on the main thread once the contact is loaded: shows its details. */
class RenderContactRunnable(val activity: ContactDetailActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.renderContactDetails()
    }
}
