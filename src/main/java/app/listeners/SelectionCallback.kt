/*
 * Adapts preference, deferred-value, billing, filter, player and activity-result callbacks to an
 * owner that each method casts as needed; kind picks the branch in test and onActivityResult. As a
 * filter, it decides either whether cached campaigns are still fresh (kind 3) or whether a
 * campaign is running now (any other kind). Activity results either start image trimming on the
 * backgrounds screen (kind 7) or save a picked ringtone for the selected SIM and reload the list.
 * The deferred-value callback stores the native crash component in the proxy.
 */
package app.listeners

import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import campaigns.Campaign
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.ConfigurationFragment
import com.zenvovo.phoneapp.ui.activities.ContactSupport
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import com.zenvovo.phoneapp.ui.activities.sounds.SIMRingtonesActivity
import common.NativeComponent
import common.NativeComponentProxy
import deferred.DeferredValue
import deferred.ValueProvider
import events.ListenerQueue
import fiam.CampaignCache
import fiam.MessageStreamManager
import filters.ItemFilter
import com.google.android.exoplayer2.util.FlagSet as EventFlags
import com.google.android.exoplayer2.Player as PlaybackEvents
import responses.CampaignsResponse
import utils.ViewUtils
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Kinds 3 and 7 are the only values checked; every other kind takes the else branches.
 */
class SelectionCallback(val owner: Any, val kind: Int): ListenerQueue.FinishedEvent,
    DeferredValue.ValueCallback, ItemFilter, Preference.OnPreferenceClickListener, PurchasesResponseListener,
    ActivityResultCallback<Any?> {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return ConfigurationFragment.openAppPerformance(owner as ConfigurationFragment).onPreferenceClick(preference)
    }

    /**
     * Stores the resolved native component in the proxy's holder.
     */
    override fun onAvailable(handle: ValueProvider) {
        val crashlyticsAnalyticsListener: NativeComponentProxy = owner as NativeComponentProxy
        if (Log.isLoggable("FirebaseCrashlytics", 3)) Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        crashlyticsAnalyticsListener.availableComponent.set(handle.get() as NativeComponent)
    }

    /**
     * Dismisses the dialog first, then passes the result to the support screen's purchase handler
     * with true as the third argument.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: MutableList<Purchase>) {
        val owner = (owner as ContactSupport)
        owner.dismissAdDialog()
        owner.handlePurchaseListener(billingResult, purchaseList, true)
    }

    override fun test(item: Any): Boolean {
        when (kind) {
            3 -> {
                // Cached campaigns stay valid until their expiry, or for a day after the cache file was written
                val cache = owner as CampaignCache
                val message = item as CampaignsResponse
                // A nonzero expiration is an absolute time compared directly with the clock.
                val useCaseCachePeriod = message.cacheExpiration
                val now = cache.clock.now()
                val cacheFile = File(cache.application.applicationContext.filesDir, "fiam_eligible_campaigns_cache_file")
                // Example: with expiration 0 and the file written at time T, now at T plus 23
                // hours gives true and T plus 25 hours gives false. A missing file counts as
                // fresh.
                return if (useCaseCachePeriod != 0L) now < useCaseCachePeriod
                else if (!cacheFile.exists()) true
                else now < cacheFile.lastModified() + TimeUnit.DAYS.toMillis(1L)
            }
            else -> {
                // Test devices see every campaign; others only those running now
                val manager = owner as MessageStreamManager
                val mailing = item as Campaign
                // Example: with start 1000 and end 2000, now 1500 passes, while now 1000 or 2000
                // fails because both bounds are strict.
                return if (manager.testDeviceHelper.isTestDevice) true
                else if (mailing.payloadCase == Campaign.PayloadCase.VANILLA_PAYLOAD) {
                    val superGroup = mailing.vanillaPayload.startTimeMillis
                    val endTime = mailing.vanillaPayload.endTimeMillis
                    val now = manager.clock.now()
                    now > superGroup && now < endTime
                } else if (mailing.payloadCase == Campaign.PayloadCase.EXPERIMENTAL_PAYLOAD) {
                    val challenge = mailing.experimentalPayload.startTimeMillis
                    val arena = mailing.experimentalPayload.endTimeMillis
                    val response = manager.clock.now()
                    response > challenge && response < arena
                } else false
            }
        }
    }

    override fun onFinished(listener: Any, flags: EventFlags) {
        val owner = owner as PlaybackEvents
        val events = listener as PlaybackEvents.Listener
    }

    /**
     * A null Uri changes nothing in either branch.
     */
    override fun onActivityResult(uri: Any?) {
        when (kind) {
            7 -> {
                val owner = owner as Backgrounds
                val result = uri as Uri?
                if (result != null) owner.startImageTrim(result)
            }
            else -> {
                val owner = owner as SIMRingtonesActivity
                val result = uri as Uri?
                ViewUtils.log("Ringtone Selected - $result")
                if (result != null) {
                    val preferences = owner.joltRingtoneHelper.preferences
                    val simLabel = owner.selectedSimLabel
                    // An empty SIM label skips saving, but the ringtones are still reloaded.
                    if (simLabel.isNotEmpty()) {
                        val key = "ringtone_for_$simLabel"
                        ViewUtils.log("Setting ringtone - $result for sim $key")
                        // The key is ringtone_for_ plus the label, for example ringtone_for_SIM1.
                        // commit writes synchronously before the reload below.
                        preferences.prefs.edit().putString(key, result.toString()).commit()
                    }
                    owner.loadSimRingtones()
                }
            }
        }
    }
}
