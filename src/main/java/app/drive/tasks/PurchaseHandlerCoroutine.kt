/*
 * Passes each purchase from a list to the activity's single-purchase handling, one at a time in
 * list order, from inside a coroutine.
 */
package app.drive.tasks

import com.android.billingclient.api.Purchase
import com.zenvovo.phoneapp.ui.activities.ExplainTrialAndPremium

class PurchaseHandlerCoroutine(
    private val purchases: List<Purchase>,
    private val premium: ExplainTrialAndPremium
) {
    suspend fun run() {
        for (purchase in purchases) {
            premium.handlePurchase(purchase)
        }
    }
}
