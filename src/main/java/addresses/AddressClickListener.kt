/*
 * Builds a geo: URI with 0,0 coordinates and the URI-encoded address text as the q query. It then
 * starts an ACTION_VIEW intent for that URI through tryStartActivity.
 */
package addresses

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import contacts.AddressHolder
import utils.tryStartActivity

/** A postal address row of the contact screen: opens the address in a maps app. */
class AddressClickListener(val kind: Int, val activity: ContactDetailActivity, val address: AddressHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.tryStartActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address.value))))
    }
}
