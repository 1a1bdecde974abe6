/*
 * Routes callbacks from media, billing, analytics, preference and error-report code to one shared
 * owner. Each method casts owner to the type it needs, so an instance works only through the
 * interface that matches what owner really is; any other call fails with ClassCastException.
 * Billing product details fill the subscriptions screen and then start a purchase query, and
 * handler registration is serialized on the analytics proxy.
 */
package app.dispatch

import crash.AnalyticsProxy
import androidx.media3.common.VideoFrameProcessingException
import androidx.preference.Preference
import app.listeners.PurchaseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult as ProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.CallSIMFragment
import com.zenvovo.phoneapp.ui.activities.SubscriptionsActivity
import com.google.android.exoplayer2.util.ListenerSet
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.errorreport.ErrorReportData as ErrorReport
import androidx.media3.common.VideoFrameProcessor as FrameProcessor
import media.Player
import media.PlayerState
import sources.DisabledEventSource
import sources.EventHandler
import sources.EventSource

/**
 * Adapter that forwards library and UI callbacks to [owner].
 */
class CallbackAdapter(@JvmField val owner: Any?) :
    androidx.media3.effect.GlShaderProgram.ErrorListener,
    ListenerSet.Event<Player.Listener>,
    FeatureManager.Callback,
    EventSource,
    Preference.OnPreferenceClickListener,
    ProductDetailsResponseListener {

    override fun onError(e: VideoFrameProcessingException) {
        (owner as FrameProcessor.Listener).onError(e)
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        result: ProductDetailsResult,
    ) {
        val activity = owner as SubscriptionsActivity
        // Products are added to the existing list before loading is hidden and the list is
        // rendered, so rendering sees the new items.
        activity.purchaseList.addAll(result.productDetailsList)
        activity.hideLoading()
        activity.renderProducts()
        val billingClient = activity.billingClient
        // Purchases are queried only after the products are shown. The query is limited to the
        // "subs" type, and its results go to a PurchaseListener for the same activity.
        val builder = QueryPurchasesParams.newBuilder()
        builder.setProductType("subs")
        billingClient.queryPurchasesAsync(builder.build(), PurchaseListener(activity))
    }

    override fun registerHandler(handler: EventHandler) {
        val proxy = owner as AnalyticsProxy
        // Locking on the proxy keeps the source check, the list add and the registration together
        // for any other thread that locks the same object.
        synchronized(proxy) {
            // While the source is still disabled, the handler is also kept in breadcrumbHandlers.
            // Either way, it is registered on the current source below.
            if (proxy.breadcrumbSource is DisabledEventSource) {
                proxy.breadcrumbHandlers.add(handler)
            }
            proxy.breadcrumbSource.registerHandler(handler)
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return (owner as CallSIMFragment).openSpeedDialManager(preference)
    }

    override fun invoke(listener: Player.Listener) {
        val state = owner as PlayerState
        listener.onStateChanged(state)
    }

    override fun onCompleted(enabled: Boolean) {
        // Here owner holds the report message itself. When enabled is false, no report is built.
        val message = owner as String
        if (enabled) {
            try {
                val report = ErrorReport(message)
                if (report.isValid) {
                    report.save()
                }
            } catch (e: Exception) {
                // Failures while saving the report are ignored.
            }
        }
    }
}
