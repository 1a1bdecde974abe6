/*
 * Routes billing, preference, analytics and player callbacks to an owner that each method casts as
 * needed. Purchase updates go to the purchase helper. A purchase-query response adds the found
 * purchases to the subscriptions activity and refreshes it. It then queries in-app purchases with
 * a ComboListener, which builds the subscription cards from the combined list.
 */
package app.listeners

import android.os.Bundle
import androidx.preference.Preference
import app.backup.JoltPurchaseHelper as WebserviceHelper
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.CallSIMFragment
import com.zenvovo.phoneapp.ui.activities.SubscriptionsActivity
import crash.AnalyticsProxy
import events.ListenerQueue
import utils.EventLogger
import com.google.android.exoplayer2.Player as PlaybackEvents

class PurchaseListener(val owner: Any):
    ListenerQueue.Event, EventLogger, Preference.OnPreferenceClickListener,
    PurchasesUpdatedListener, PurchasesResponseListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return (owner as CallSIMFragment).openCallWaitingSound(preference)
    }

    /**
     * The billing result is not inspected; purchases, possibly null, are passed to the helper as
     * they are.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val h = owner as WebserviceHelper
        h.handlePurchaseListener(purchases)
    }

    /**
     * Forwards to whichever logger the proxy holds at call time, which ComboListener.onAvailable
     * may have replaced.
     */
    override fun logEvent(params: Bundle) {
        val analytics = owner as AnalyticsProxy
        analytics.eventLogger.logEvent(params)
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: MutableList<Purchase>) {
        val home = (owner as SubscriptionsActivity)
        home.hideLoading()
        val listB = home.productList
        listB.addAll(purchaseList)
        home.updateViews()
        // Chains the in-app query after this one, so ComboListener sees both result sets in
        // productList.
        val builder = QueryPurchasesParams.newBuilder()
        builder.setProductType("inapp")
        home.billingClient.queryPurchasesAsync(builder.build(), (ComboListener(home)))
    }

    override fun invoke(o: Any) {
        val s = owner as SettingsState
        (o as PlaybackEvents.Listener).onIsLoadingChanged(s.isLoading)
    }
}
