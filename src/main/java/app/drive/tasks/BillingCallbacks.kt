/*
 * Reacts to the billing client's connection result for the packages screen. On success it
 * dismisses the ad dialog and starts an asynchronous product-details query, whose answer arrives
 * later at ProductDetailsListener. On failure it dismisses the dialog and maps the response code
 * to a purchase flow state. A dropped service connection only dismisses the dialog. In both of
 * these last two paths, a message runnable is posted to the UI thread only when ConnectionUtils
 * reports no connection.
 */
package app.drive.tasks

import app.billing.ProductDetailsListener
import app.network.ConnectionUtils
import app.runnables.MessageRunnable
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.zenvovo.phoneapp.data.model.PurchaseFlowState
import com.zenvovo.phoneapp.ui.activities.JoltProPackages

class BillingCallbacks(private val packages: JoltProPackages) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only OK leads to the product query; every other response code goes through setupFailure.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            packages.dismissAdDialog()
            packages.loadProductDetails()
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(packages.joltRemoteConfig.getProductList())
                .build()
            packages.billingClient.queryProductDetailsAsync(params, ProductDetailsListener(packages))
        } else {
            packages.dismissAdDialog()
            // Example: SERVICE_DISCONNECTED maps to GOOGLE_PLAY_UNAVAILABLE, while a code not
            // listed, such as ITEM_UNAVAILABLE, falls through to NOT_INITIALIZED.
            packages.purchaseStateManager.setState(setupFailure(billingResult.responseCode))
            if (!ConnectionUtils.isConnected(packages)) {
                packages.runOnUiThread(MessageRunnable(packages, 3))
            }
        }
    }
    /** The purchase state a failed billing set-up leaves; the paywall's promo and status cards show it. */
    private fun setupFailure(code: Int) = when (code) {
        // BILLING_UNAVAILABLE is also Billing's answer on a device without the Play Store.
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> PurchaseFlowState.GOOGLE_PLAY_UNAVAILABLE
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> PurchaseFlowState.IAP_NOT_SUPPORTED
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> PurchaseFlowState.CLIENT_MISPREPARED
        else -> PurchaseFlowState.NOT_INITIALIZED
    }

    /**
     * Unlike a failed set-up, a disconnect leaves the purchase flow state as it was.
     */
    override fun onBillingServiceDisconnected() {
        packages.dismissAdDialog()
        if (!ConnectionUtils.isConnected(packages)) packages.runOnUiThread(MessageRunnable(packages, 3))
    }
}
