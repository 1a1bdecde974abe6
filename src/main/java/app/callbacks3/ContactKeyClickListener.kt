/*
 * On a click, loads the given contact's raw data rows on a background thread through
 * ContactRawDataLoader, keyed by the contact's id.
 */
package app.callbacks3

import android.view.View
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import contacts.Contact
import utils.ViewUtils

class ContactKeyClickListener(val activity: ContactDetailActivity, val key: Contact) : View.OnClickListener {
    override fun onClick(v: View) { val activity = activity; val key = key; val id = key.id; ViewUtils.runInBackground(ContactRawDataLoader(activity, id)) }
}
