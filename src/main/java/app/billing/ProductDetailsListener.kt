/*
 * Chains at most two asynchronous queries. The first listener, with inApp false, requests the
 * lifetime products through a second listener with inApp true. The two results are merged on the
 * UI thread by reading back the list that the first answer placed on the view model.
 */
package app.billing

import app.backup.JoltRemoteConfig
import app.ui.ProductListRunnable
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.zenvovo.phoneapp.data.model.PurchaseFlowState
import com.zenvovo.phoneapp.ui.activities.JoltProPackages

/**
 * The Pro screen's product query (BillingCallbacks starts it with the subscriptions Remote Config
 * names): the products found land on the screen's view model, then the one-time (lifetime) products
 * that Remote Config names are asked for the same way; the loading dialog closes with the last answer, which
 * also sets the purchase state: nothing on sale (NO_PRODUCTS_FOUND) or IDLE.
 */
class ProductDetailsListener(private val packages: JoltProPackages, private val inApp: Boolean = false) :
    ProductDetailsResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, details: QueryProductDetailsResult) {
        // A failed response counts as finding no products instead of stopping the chain, so the
        // lifetime query still runs.
        val found = if (result.responseCode == BillingClient.BillingResponseCode.OK) details.productDetailsList else emptyList()
        val lifetime = JoltRemoteConfig.getActiveInAppProducts()
        // This answer is the last one when it is the lifetime query or when no lifetime products
        // are configured. For example, two subscriptions found with an empty lifetime list finish
        // here.
        val last = inApp || lifetime.isEmpty()
        packages.runOnUiThread {
            // Only the second answer adds the earlier list in front; with 2 subscriptions and 1
            // lifetime product, the screen gets 3 products.
            val earlier = if (inApp) packages.viewModel.products.value.orEmpty() else emptyList()
            ProductListRunnable(1, packages, earlier + found).run()
            // The last answer tells the promo card whether anything is on sale (and clears an earlier start's failure).
            if (last) packages.purchaseStateManager.setState(
                if (earlier.isEmpty() && found.isEmpty()) PurchaseFlowState.NO_PRODUCTS_FOUND else PurchaseFlowState.IDLE)
        }
        if (last) {
            packages.dismissAdDialog()
        } else {
            val params = QueryProductDetailsParams.newBuilder().setProductList(lifetime).build()
            packages.billingClient.queryProductDetailsAsync(params, ProductDetailsListener(packages, true))
        }
    }
}
