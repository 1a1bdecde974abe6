package app.drive.tasks

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase
import com.zenvovo.phoneapp.ui.activities.ContactSupport

/**
 * Acknowledges the purchase described by [paramsBuilder] through the billing client of [bind].
 */
suspend fun acknowledgePurchase(
    bind: ContactSupport,
    paramsBuilder: AcknowledgePurchaseParams.Builder,
): BillingResult {
    // The builder is built on every call, so any field it lacks makes build() throw here, before
    // billing is contacted.
    return bind.billingClient.acknowledgePurchase(paramsBuilder.build())
}
