/*
 * Adapts one owner object to several callback interfaces. Each method casts the owner to the type
 * that callback expects, so the caller must pass an owner of that type or the cast throws
 * ClassCastException. The purchase-query callback adds the returned purchases to the subscriptions
 * screen and pairs each one with the product details the screen already holds. It then posts one
 * card per pair, plus the finished list, to the UI. The other callbacks check the contacts
 * permission for a picked Uri, install analytics event logging and breadcrumbs into a shared
 * proxy, and push play state to a player listener.
 */
package app.listeners

import analytics.AnalyticsBridge
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.gson.Gson
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.JoltPurchase
import com.zenvovo.phoneapp.data.model.ProductAndSku
import com.zenvovo.phoneapp.ui.activities.SubscriptionsActivity
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import com.karumi.dexter.Dexter
import common.CrashLog
import crash.AnalyticsListener
import crash.AnalyticsProxy
import databinding.ActivitySubscriptionCardBinding
import deferred.DeferredValue
import deferred.ValueProvider
import events.ListenerQueue
import lists.SubscriptionListRunnable
import logging.BlockingEventLogger
import logging.BreadcrumbReceiver
import logging.OriginEventLogger
import com.google.android.exoplayer2.Player as PlaybackEvents
import app.subscriptions.SubscriptionRowRunnable
import utils.ViewUtils
import java.util.concurrent.TimeUnit

/**
 * The only state is owner, and each method reads it as a different type, so an instance works only
 * for the callback that matches its owner.
 */
class ComboListener(val owner: Any) : DeferredValue.ValueCallback, ActivityResultCallback<Any?>, ListenerQueue.Event,
    PurchasesResponseListener {

    /**
     * Runs when the billing client answers a purchase query, such as the in-app query that
     * PurchaseListener starts. If the merged list is empty, the screen finishes with the
     * no-active-subscriptions message.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: MutableList<Purchase>) {
        val monetization = owner as SubscriptionsActivity
        val results = monetization
        results.hideLoading()
        val purchases = results.productList.apply { addAll(purchaseList) }
        results.hideLoading()

        ViewUtils.log("All SKUS : " + results.purchaseList)
        ViewUtils.log("All Purchases : " + results.productList)

        if (purchases.isNotEmpty()) {
            val fullDetails = ArrayList<ProductAndSku>()
            val prefer = Gson()
            for (purchase in purchases) {
                // Parses each purchase's raw JSON into the app's purchase model; the !! throws
                // NullPointerException if Gson returns null.
                val joltPurchase = prefer.fromJson(purchase.originalJson, JoltPurchase::class.java)!!
                // First product whose id matches the purchase
                var billingPurchase: ProductDetails? = null
                // Linear search in which the first product with an equal id wins. If none matches,
                // the pair keeps a null product, so a purchase whose product details were never
                // loaded still gets a card.
                for (purchaseDetails in results.purchaseList) {
                    if (purchaseDetails.productId == joltPurchase.productId) {
                        billingPurchase = purchaseDetails
                        break
                    }
                }
                fullDetails.add(ProductAndSku(joltPurchase, billingPurchase))
            }
            ViewUtils.log("Full Detail Size : " + fullDetails.size + " And Data : " + fullDetails)
            if (fullDetails.isNotEmpty()) {
                for (detail in fullDetails) {
                    val rowBinding = ActivitySubscriptionCardBinding.inflate(results.layoutInflater)
                    // When no product matched, the card shows the not-available string instead.
                    val price = detail.skuDetails?.name ?: results.getString(R.string.not_available)
                    rowBinding.skuPrice.text = price
                    // The purchase time is formatted with the dd MMM yyyy pattern. A null time
                    // passes null into the string resource.
                    rowBinding.lastMonthCard.text = results.getString(R.string.plan_renews_on, detail.purchase.purchaseTime?.let { ViewUtils.formatDate(it, "dd MMM yyyy") })
                    // Rows are posted to the layout's message queue rather than added here, and
                    // the list runnable is posted to the content layout only after every row.
                    results.binding.subscriptionsLayout.post(SubscriptionRowRunnable(1, results, detail, rowBinding))
                }
                results.binding.contentLayout.post(SubscriptionListRunnable(results, fullDetails, 1))
            } else {
                val message = results.getString(R.string.no_active_subscriptions_found)
                results.finishWithMessage(message)
            }
        } else {
            val message = results.getString(R.string.no_active_subscriptions_found)
            results.finishWithMessage(message)
        }
    }

    /**
     * Receives a possibly null Uri and checks the contacts-read permission on the calling thread.
     * The permission listener is given both the Uri and the screen, and decides what happens on
     * grant or denial.
     */
    override fun onActivityResult(result: Any?) {
        val owner = owner as Backgrounds
        val result = result as Uri?

        Dexter.withContext(owner)
            .withPermission("android.permission.READ_CONTACTS")
            .withListener(Backgrounds.ContactPermissionListener(result, owner))
            .onSameThread()
            .check()
    }

    /**
     * Called once the analytics connector resolves. Registration is tried under the "clx" origin,
     * then "crash". Only a successful registration leads to building and installing the breadcrumb
     * receiver and blocking logger.
     */
    override fun onAvailable(handle: ValueProvider) {
        val owner = owner as AnalyticsProxy
        val logger = CrashLog.instance
        logger.debug("AnalyticsConnector now available.")
        val analyticsConnector = handle.get() as AnalyticsBridge
        val firebaseAnalyticsDeferredProxy = OriginEventLogger(analyticsConnector)
        val analyticsConnectorReceiver = AnalyticsListener()
        // Try the Crashlytics origin first, then the older "crash" origin
        var analyticsConnectorHandle: AnalyticsBridge.Handle? = analyticsConnector.registerListener("clx", analyticsConnectorReceiver)
        if (analyticsConnectorHandle == null) {
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            analyticsConnectorHandle = analyticsConnector.registerListener("crash", analyticsConnectorReceiver)
            if (analyticsConnectorHandle != null) Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null)
        }
        // If both registrations return null, the proxy's logger and breadcrumb source are left as
        // they were.
        if (analyticsConnectorHandle == null) {
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
        } else {
            logger.debug("Registered Firebase Analytics listener.")
            val breadcrumbReceiver = BreadcrumbReceiver()
            // Wraps the origin-tagged logger, with its time unit set to milliseconds.
            val blockingLogger = BlockingEventLogger(firebaseAnalyticsDeferredProxy, TimeUnit.MILLISECONDS)
            // Holding the proxy's lock while copying its handlers and swapping in the new source
            // and logger means other code synchronized on the same proxy never sees one updated
            // without the other.
            synchronized(owner) {
                for (handler in owner.breadcrumbHandlers) breadcrumbReceiver.registerHandler(handler)
                analyticsConnectorReceiver.breadcrumbReceiver = breadcrumbReceiver
                analyticsConnectorReceiver.eventLogger = blockingLogger
                owner.breadcrumbSource = breadcrumbReceiver
                owner.eventLogger = blockingLogger
            }
        }
    }

    /**
     * Replays the owner's current play-when-ready flag and playback state to a single player
     * listener.
     */
    override fun invoke(o: Any) {
        val state = owner as SettingsState
        val listener = o as PlaybackEvents.Listener
        listener.onPlayerStateChanged(state.playWhenReady, state.playbackState)
    }
}
