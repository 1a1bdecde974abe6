/*
 * Passes each purchase, in list order, to the screen's handlePurchase; an empty list does nothing.
 */
package app.drive.tasks

import com.android.billingclient.api.Purchase
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import kotlinx.coroutines.CoroutineScope

class PurchaseListCoroutine(
    private val purchases: List<Purchase>,
    private val packages: JoltProPackages
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (p in purchases) {
            packages.handlePurchase(p)
        }
    }
}
