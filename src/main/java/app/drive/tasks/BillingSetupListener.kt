/*
 * Reacts to the billing client finishing setup by querying the user's existing subscription
 * purchases and passing the result to the activity's purchase handling, with the false flag
 * marking it as not a restore request.
 */
package app.drive.tasks

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.BillingResult
import com.zenvovo.phoneapp.ui.activities.ExplainTrialAndPremium
import kotlinx.coroutines.launch

class BillingSetupListener(private val premium: ExplainTrialAndPremium) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        // 0 is the billing OK response code; a failed setup leaves the purchase query unrun.
        if (result.responseCode == 0) {
            // Runs in the activity's lifecycle scope, so it is tied to that activity's lifetime.
            premium.lifecycleScope.launch {
                // A purchase already made shows as Pro; finding none says nothing (no restore was asked).
                premium.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()) { r, list -> premium.handlePurchases(r, list, false) }
            }
        }
    }

    override fun onBillingServiceDisconnected() {}
}
