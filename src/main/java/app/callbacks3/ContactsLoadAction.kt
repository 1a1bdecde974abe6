package app.callbacks3

import app.contacts.callbacks.ContactsDeleteTask
import app.contacts.callbacks.ContactsUpdateTask
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import utils.runInBackground
import utils.CollectionUtils

/**
 * Action adding the shown contact to the favourites or removing it, in background.
 *
 * @param activity The activity reference.
 * @param mode Mode to determine which operation to perform (1 adds the contact to the favourites, else removes it).
 */
class ContactsLoadAction(val activity: ContactDetailActivity, val mode: Int) : () -> Unit {

    override fun invoke() {
        // A null contact throws here, before either task is queued.
        val contacts = CollectionUtils.newArrayList(arrayOf(activity.contact!!))
        if (mode == 1) {
            val helper = activity.contactsHelper
            // Without a context, the task is skipped silently and nothing tells the caller.
            if (helper.context != null) {
                runInBackground(ContactsUpdateTask(helper, contacts))
            }
        } else {
            val helper = activity.contactsHelper
            if (helper.context != null) {
                // Any mode other than 1 removes the contact from the favourites.
                runInBackground(ContactsDeleteTask(0, helper, contacts))
            }
        }
    }

}
