/*
 * Prefixes http when needed and opens the result through ViewUtils.openUrl.
 */
package ui

import android.app.Activity
import android.view.View
import utils.ViewUtils

/** Opens a contact's website; an address without a scheme is opened as http. */
class WebsiteClickListener(val kind: Int, val activity: Activity, val url: String) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewUtils.openUrl(activity, if (url.contains("://")) url else "http://$url")
    }
}
