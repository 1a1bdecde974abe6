package app.media

import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import events.EventHub
import events.HubEvent
import exoutil.ListenerSet
import functional.Consumer
import mediasource.MediaLoadData
import app.backup.JoltPurchaseHelper
import app.dialer.calls.AppUtils

/**
 * Shared callback serving several listener interfaces; each callback casts [target]
 * and [purchase] to the objects it acts on.
 */
class PurchaseCallback(
    val target: Any,
    val purchase: Any
) : ListenerSet.Event<PlaybackListener>, EventHub.Listener, Consumer<MediaSourceEventListener>,
    AcknowledgePurchaseResponseListener {

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        val subject = target as JoltPurchaseHelper
        val purchase = purchase as Purchase
        // Response code 0 means success; any other code is only logged, and nothing is retried.
        if (result.responseCode == 0) {
            AppUtils.logMessage("JoltPurchaseHelper", "Purchase acknowledged: " + purchase.orderId)
        } else {
            AppUtils.logMessage("JoltPurchaseHelper", "Acknowledge failed: " + result.debugMessage)
        }
    }

    override fun accept(listener: MediaSourceEventListener) {
        // The dispatcher supplies the window index and media period id, and the second captured
        // object supplies the load data.
        val dispatcher = target as MediaSourceEventListener.EventDispatcher
        val loadData = purchase as MediaLoadData
        listener.n(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadData)
    }

    /**
     * The event goes to the first listener before the second.
     */
    override fun onEvent(event: HubEvent) {
        val subscriber = target as EventHub.Listener
        val subscription = purchase as EventHub.Listener
        subscriber.onEvent(event)
        subscription.onEvent(event)
    }

    override fun invoke(listener: PlaybackListener) {
        // Nothing is forwarded to the listener for this event
    }

}
