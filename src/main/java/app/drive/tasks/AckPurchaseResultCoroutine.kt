/*
 * Wraps the billing client's callback-based purchase acknowledgement as a suspending call, so a
 * coroutine can wait for the result of acknowledging the purchase described by the given params
 * builder.
 */
package app.drive.tasks

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.zenvovo.phoneapp.ui.activities.ExplainTrialAndPremium
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AckPurchaseResultCoroutine(
    private val premium: ExplainTrialAndPremium,
    private val ackResult: AcknowledgePurchaseParams.Builder
) {
    /**
     * Suspends until the acknowledgement returns, using the activity's billing client.
     */
    suspend fun run(): BillingResult = suspendCancellableCoroutine { cont ->
        premium.billingClient.acknowledgePurchase(ackResult.build()) { cont.resume(it) }
    }
}
