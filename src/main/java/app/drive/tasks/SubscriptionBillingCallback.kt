/*
 * Connection listener for the subscriptions screen's billing client. After an OK set-up, it loads
 * product details and asynchronously queries the remote-config product list, with the reply going
 * to CallbackAdapter. Any other set-up code takes no action here. If the service disconnects, the
 * ad dialog is dismissed and the screen closes with a billing-unavailable message.
 */
package app.drive.tasks

import app.dispatch.CallbackAdapter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.SubscriptionsActivity

class SubscriptionBillingCallback(private val activity: SubscriptionsActivity) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            activity.loadProductDetails()
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(activity.joltRemoteConfig.getProductList())
                .build()
            activity.billingClient.queryProductDetailsAsync(params, CallbackAdapter(activity))
        }
    }
    override fun onBillingServiceDisconnected() {
        activity.dismissAdDialog()
        activity.finishWithMessage(activity.getString(R.string.billing_unavailable))
    }
}
