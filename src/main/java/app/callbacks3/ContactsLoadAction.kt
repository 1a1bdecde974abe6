package app.callbacks3

import R2.ContactsDeleteTask
import R2.ContactsUpdateTask
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import utils.runInBackground
import utils.CollectionUtils

/**
 * Action for updating or deleting the shown contact in background.
 *
 * @param activity The activity reference.
 * @param mode Mode to determine which operation to perform (1 for update, else delete).
 */
class ContactsLoadAction(val activity: ContactDetailActivity, val mode: Int) : () -> Unit {

    override fun invoke() {
        // A null contact throws here, before either task is queued.
        val contacts = CollectionUtils.newArrayList(arrayOf(activity.contact!!))
        if (mode == 1) {
            val helper = activity.getContactsHelper()
            // Without a context, the task is skipped silently and nothing tells the caller.
            if (helper.context != null) {
                runInBackground(ContactsUpdateTask(helper, contacts))
            }
        } else {
            val helper = activity.getContactsHelper()
            if (helper.context != null) {
                // Any mode other than 1 deletes the contact.
                runInBackground(ContactsDeleteTask(0, helper, contacts))
            }
        }
    }

}
