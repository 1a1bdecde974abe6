/*
 * Kind 0 groups website strings from cursor rows into per-raw-contact-id lists in a `SparseArray`.
 * Any other kind logs a pack click event and starts the purchase flow for the chosen item's
 * details.
 */
package app.contacts.callbacks

import android.database.Cursor
import android.util.SparseArray
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import app.cursor.getIntValue
import app.cursor.getStringValue
import app.drive.tasks.BillingPurchase as ProPack
import utils.AnalyticsEvent
import utils.log
import java.util.ArrayList

class WebsiteCallbacks(
    val owner: Any,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val websites = owner as SparseArray<ArrayList<String>>
                val cursor = value as Cursor
                val id = cursor.getIntValue("raw_contact_id")
                val website = cursor.getStringValue("data1")
                // The first row for an id creates its list, and each later row appends. Repeated
                // websites are kept, in cursor order.
                if (websites[id] == null) websites.put(id, ArrayList())
                websites[id]!!.add(website)
            }
            else -> {
                val activity = owner as JoltProPackages
                val item = value as ProPack
                val event = AnalyticsEvent("PACK_CLICKED_${item.name}")
                // The event is logged before the purchase flow starts, so it is recorded even if
                // launching the flow throws.
                event.log()
                activity.launchPurchaseFlow(item.details)
            }
        }
    }

}
