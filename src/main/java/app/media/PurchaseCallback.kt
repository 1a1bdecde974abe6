package app.media

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import app.backup.JoltPurchaseHelper
import app.dialer.calls.AppUtils

/**
 * Shared callback serving several listener interfaces; each callback casts [target]
 * and [purchase] to the objects it acts on.
 */
class PurchaseCallback(
    val target: Any,
    val purchase: Any
) : AcknowledgePurchaseResponseListener {

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        val subject = target as JoltPurchaseHelper
        val purchase = purchase as Purchase
        // Response code 0 means success; any other code is only logged, and nothing is retried.
        if (result.responseCode == 0) {
            AppUtils.logMessage("JoltPurchaseHelper", "Purchase acknowledged: " + purchase.orderId)
        } else {
            AppUtils.logMessage("JoltPurchaseHelper", "Acknowledge failed: " + result.debugMessage)
        }
    }
}
