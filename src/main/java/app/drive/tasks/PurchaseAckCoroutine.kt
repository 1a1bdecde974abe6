/*
 * Suspends until the billing client acknowledges the purchase and returns its BillingResult. The
 * builder is only built when invoked, so it must be complete by then.
 */
package app.drive.tasks

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import kotlinx.coroutines.CoroutineScope

class PurchaseAckCoroutine(
    private val packages: JoltProPackages,
    private val purchase: AcknowledgePurchaseParams.Builder
) : suspend (CoroutineScope) -> BillingResult {
    override suspend fun invoke(scope: CoroutineScope): BillingResult {
        return packages.billingClient.acknowledgePurchase(
            purchase.build()
        )
    }
}
