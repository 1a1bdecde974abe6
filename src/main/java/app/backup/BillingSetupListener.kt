/*
 * Relays the billing connection outcome to the purchase helper. A successful setup marks it
 * connected and starts the subscription query, while a failed setup or a lost service marks it
 * disconnected and reports a failed result with an empty token.
 */
package app.backup

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class BillingSetupListener(
  private val purchaseHelper: JoltPurchaseHelper,
) : BillingClientStateListener {
  override fun onBillingSetupFinished(billingResult: BillingResult) {
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      purchaseHelper.isConnected = true
      purchaseHelper.queryActiveSubscriptions()
    } else {
      purchaseHelper.isConnected = false
      purchaseHelper.notifyResult("", false)
    }
  }

  override fun onBillingServiceDisconnected() {
    purchaseHelper.isConnected = false
    purchaseHelper.notifyResult("", false)
  }
}
