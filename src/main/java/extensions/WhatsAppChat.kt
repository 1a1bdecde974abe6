/*
 * Opens a WhatsApp chat through a view intent that is limited to the WhatsApp package.
 */
package extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.zenvovo.phoneapp.R
import utils.ViewUtils

/** Opens a WhatsApp chat with [number]; without WhatsApp a toast says no app can open it. */
fun openWhatsAppChat(activity: Activity, number: String) {
    // Only digits are kept, so "+44 20 7946" becomes "44207946" in the link.
    val digits = number.filter { it.isDigit() }
    // setPackage restricts the link to WhatsApp; when it is not installed, the start throws and
    // the toast below is shown.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$digits")).setPackage("com.whatsapp")
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        ViewUtils.showToast(activity, activity.getString(R.string.no_app_to_open))
    }
}
