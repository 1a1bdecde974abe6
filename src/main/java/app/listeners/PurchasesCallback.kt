/*
 * Billing query listener that casts owner to the support screen and forwards the result and
 * purchase list with a fixed true flag; an owner of another type makes the cast throw.
 */
package app.listeners

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.zenvovo.phoneapp.ui.activities.ContactSupport

/** Hands the queried purchases of one product type ([kind]) to the support screen's purchase handling. */
class PurchasesCallback(val owner: Any, val kind: Int) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: MutableList<Purchase>) {
        (owner as ContactSupport).handlePurchaseListener(billingResult, purchaseList, true)
    }
}
