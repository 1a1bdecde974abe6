package app.dispatch

import analytics.DeferredEventProxy
import androidx.media3.common.VideoFrameProcessingException
import androidx.preference.Preference
import app.listeners.PurchaseListener
import billing.ProductDetailsResponseListener
import billing.ProductDetailsResult
import billing.QueryPurchasesParams
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.CallSIMFragment
import com.zenvovo.phoneapp.ui.activities.SubscriptionsActivity
import events.ListenerSet
import media.FrameProcessor
import media.Player
import media.PlayerState
import reports.ErrorReport
import sources.DisabledEventSource
import sources.EventHandler
import sources.EventSource
import storage.ReportFiles

/**
 * Adapter that forwards library and UI callbacks to [owner].
 */
class CallbackAdapter(@JvmField val owner: Any?) :
    androidx.media3.effect.i_2.a_2,
    ListenerSet.Event<Player.Listener>,
    com.facebook.internal.n_2.a_2,
    EventSource,
    Preference.e_2,
    ProductDetailsResponseListener {

    override fun a(e: VideoFrameProcessingException) {
        (owner as FrameProcessor.Listener).onError(e)
    }

    override fun onProductDetailsResponse(
        billingResult: com.android.billingclient.api.a_2,
        result: ProductDetailsResult,
    ) {
        val activity = owner as SubscriptionsActivity
        // Products are appended, so a repeated response adds duplicates to the list.
        activity.purchaseList.addAll(result.productDetailsList)
        activity.hideLoading()
        activity.renderProducts()
        val billingClient = activity.billingClient
        val builder = QueryPurchasesParams.Builder()
        // Purchases are queried only for subscriptions, after the product list is shown.
        builder.productType = "subs"
        billingClient.queryPurchasesAsync(builder.build(), PurchaseListener(activity))
    }

    override fun registerHandler(handler: EventHandler) {
        val proxy = owner as DeferredEventProxy
        // Locking the proxy keeps the source check and registration atomic against a concurrent
        // source swap.
        synchronized(proxy) {
            if (proxy.source is DisabledEventSource) {
                // While the source is disabled the handler is also queued, so it can be handed to
                // a real source later; it is still registered with the disabled one.
                proxy.pendingHandlers.add(handler)
            }
            proxy.source.registerHandler(handler)
        }
    }

    override fun f(preference: Preference): Boolean {
        return CallSIMFragment.openSpeedDialManager(owner as CallSIMFragment, preference)
    }

    override fun invoke(listener: Player.Listener) {
        val state = owner as PlayerState
        listener.onStateChanged(state)
    }

    override fun j(enabled: Boolean) {
        // The owner here is the report text itself, not an object.
        val message = owner as String
        if (enabled) {
            try {
                val report = ErrorReport(message)
                // A report lacking a message or timestamp is silently not written.
                if (report.message != null && report.timestamp != null) {
                    ReportFiles.write(report.fileName, report.toString())
                }
            } catch (e: Exception) {
                // Failures while saving the report are ignored.
            }
        }
    }
}
