// Stand-in for Play Billing's Kotlin extensions (com.android.billingclient:billing-ktx 8.0.0,
// BillingClientKotlin.kt), which no registry here serves; the Billing library itself is served. Only
// the suspend form the app calls: it waits for the library's own callback.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val result = CompletableDeferred<BillingResult>()
    acknowledgePurchase(params) { result.complete(it) }
    return result.await()
}
