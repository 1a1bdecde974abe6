package app.drive.tasks

import com.zenvovo.phoneapp.ui.activities.ExplainTrialAndPremium

class AckPurchaseResultCoroutine(
    private val premium: ExplainTrialAndPremium,
    private val ackResult: T2.a_2.a_3
) {
    /**
     * Suspends until T2.f_2.a returns, using the activity's billing client.
     */
    suspend fun run() = T2.f_2.a(premium.billingClient, ackResult.a())
}
