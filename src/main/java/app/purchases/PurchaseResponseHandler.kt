/*
 * Billing calls this listener back with one product type's owned purchases, and it forwards them
 * to the owner screen. updateViews runs after handlePurchases, so the redraw reflects the
 * purchases that were just handled.
 */
package app.purchases

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.zenvovo.phoneapp.ui.activities.ExplainTrialAndPremium

/**
 * Hands the queried purchases of one product type ([kind]) to the Pro screen and refreshes it; finding none is not
 * reported again, as the restore's first (subscriptions) answer has reported it.
 */
class PurchaseResponseHandler(val owner: Any, val kind: Int) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: MutableList<Purchase>) {
        // The cast throws ClassCastException when owner is any other type.
        val activity = owner as ExplainTrialAndPremium
        activity.handlePurchases(billingResult, purchaseList, false)
        activity.updateViews()
    }
}
