/*
 * Builds a navigation intent from the address text and starts it through tryStartActivity.
 */
package maps

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import contacts.AddressHolder
import utils.tryStartActivity

/** The map icon of an address row: starts directions to the address. */
class AddressMapClickListener(val kind: Int, val activity: ContactDetailActivity, val address: AddressHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Encoding escapes spaces, commas and other reserved characters in the address. "1 Main
        // St" becomes "1%20Main%20St" in the query.
        activity.tryStartActivity(Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + Uri.encode(address.value))))
    }
}
