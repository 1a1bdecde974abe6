/*
 * Bundles several unrelated callback interfaces into one class. The constructor's owner supplies
 * the object each callback acts on, and kind picks the branch inside invoke. accept reports the
 * Throwable held in owner to a DRM event dispatcher as a session-manager error.
 * onQueryPurchasesResponse treats owner as the trial/premium activity: it refreshes the activity
 * from the purchase result and then starts another query. If owner is not the type a callback
 * expects, the cast throws ClassCastException.
 */
package app.listeners

import androidx.media3.exoplayer.drm.DrmSessionEventListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener as PurchasesListener
import com.android.billingclient.api.QueryPurchasesParams as PurchaseQuery
import app.events.ListenerDispatcher.Callback
import app.media.ResultCallback
import androidx.media3.common.util.Consumer
import app.mediautil.ListenerGroup
import app.purchases.PurchaseResponseHandler
import app.telemetry.ConnectionHost
import com.android.billingclient.api.BillingResult
import com.zenvovo.phoneapp.ui.activities.ExplainTrialAndPremium

class CallbackDispatcher(val owner: Any, val kind: Int) : PlayerEvents.Listener, ListenerGroup.Event, Consumer<Any?>, Callback, PurchasesListener {
    override fun invoke(arg0: Any?) {
        // The listener methods called here are empty; only the casts remain.
        when (this.kind) {
            1 ->
                arg0 as ConnectionHost

            else ->
                arg0 as ResultCallback
        }
    }
    override fun accept(arg0: Any) {
        // owner must be a Throwable that is also an Exception, or one of the two casts throws
        // ClassCastException.
        val error = this.owner as Throwable
        (arg0 as DrmSessionEventListener.EventDispatcher).drmSessionManagerError(error as Exception)
    }
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: MutableList<Purchase>) {
        val activity = this.owner as ExplainTrialAndPremium
        activity.hideProgress()
        activity.handlePurchases(billingResult, purchaseList, true)
        activity.updateViews()
        val billingClient = activity.billingClient
        // Starts a follow-up query limited to the "inapp" product type. Its results go to a
        // PurchaseResponseHandler built with kind 5, not back to this class.
        val queryPurchasesParams = PurchaseQuery.newBuilder()
        queryPurchasesParams.setProductType("inapp")
        val build = queryPurchasesParams.build()
        billingClient.queryPurchasesAsync(build, PurchaseResponseHandler(activity, 5))
    }
    // The emoji library's own pager click lambda that R8 merged here reaches its internal EmojiView; left out (README).
}
