/*
 * Opens a mail composer addressed to the contact's first e-mail address. It does nothing when the
 * contact or its addresses are missing.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import utils.tryStartActivity

/** The e-mail button of the contact screen: writes to the contact's first address. */
class SendEmailClickListener(val activity: ContactDetailActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val email = activity.contact?.emails?.firstOrNull()?.value ?: return
        // fromParts escapes the address into the scheme-specific part of the mailto uri.
        activity.tryStartActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)))
    }
}
