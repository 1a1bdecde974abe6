/*
 * A billing callback that moves all of its work onto the UI thread, because the purchase list and
 * the views belong to the activity.
 */
package app.callbacks

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.zenvovo.phoneapp.ui.activities.SubscriptionsActivity

/**
 * Product details of the subscriptions screen: on success the screen's list is replaced with the
 * returned products, then (on the UI thread) the loading dialog closes and the views refresh.
 */
class SubscriptionProductsListener(private val activity: SubscriptionsActivity) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, details: QueryProductDetailsResult) {
        activity.runOnUiThread {
            // On a failed response the old list is kept, so the screen renders what it already
            // had.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // The list is cleared before the new products are added, so a repeated query does
                // not duplicate them.
                activity.purchaseList.clear()
                activity.purchaseList.addAll(details.productDetailsList)
            }
            // Loading is hidden and products are rendered whatever the response code, so a failure
            // never leaves the loading dialog showing.
            activity.hideLoading()
            activity.renderProducts()
        }
    }
}
