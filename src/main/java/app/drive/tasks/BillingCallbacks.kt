package app.drive.tasks

import app.billing.ProductDetailsListener
import app.network.ConnectionUtils
import app.runnables.MessageRunnable
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.zenvovo.phoneapp.ui.activities.JoltProPackages

class BillingCallbacks(private val packages: JoltProPackages) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only an OK setup queries product details; the product list comes from remote config.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            packages.dismissAdDialog()
            packages.loadProductDetails()
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(packages.joltRemoteConfig.getProductList())
                .build()
            packages.billingClient.queryProductDetailsAsync(params, ProductDetailsListener(packages))
        } else {
            // The dialog is dismissed on any failed setup, but the message runnable runs only when
            // there is no network connection.
            packages.dismissAdDialog()
            if (!ConnectionUtils.isConnected(packages)) {
                packages.runOnUiThread(MessageRunnable(packages, 3))
            }
        }
    }
    override fun onBillingServiceDisconnected() {
        packages.dismissAdDialog()
        // A lost connection to the billing service closes the dialog and shows the message only
        // when offline, as in failed setup.
        if (!ConnectionUtils.isConnected(packages)) packages.runOnUiThread(MessageRunnable(packages, 3))
    }
}
