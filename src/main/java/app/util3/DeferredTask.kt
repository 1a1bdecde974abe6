/*
 * Runs one of several unrelated deferred actions, chosen by taskId, on a target and payload cast
 * to the types that id expects, so a wrong pairing fails with ClassCastException when run. Id 0
 * delivers a loaded Typeface to a font callback. Id 2 reports which Facebook SDK and billing
 * classes are present. Id 3 passes decoder counters to an audio event dispatcher. Every other id
 * records a throwable as a Crashlytics non-fatal event.
 */
package app.util3

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import com.facebook.appevents.InternalAppEventsLogger as n_2
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters as Buffer
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore as ClaimHistoryBinding

class DeferredTask(
    val taskId: Int,
    val target: Any,
    val payload: Any
) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(payload as Typeface)
            2 -> {
                val context = target as Context
                val eventLogger = payload as n_2
                val bundle = Bundle()
                // Bit i mirrors entry i of kitClassNames, and kitParamNames must keep the same
                // order; for example, finding only the first and second classes gives 1 or 2 = 3
                // and puts 1 under core_lib_included and login_lib_included.
                var kitsBitmask = 0
                val kitClassNames = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val kitParamNames = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                // Each kit found on the classpath sets its bit in the mask.
                for (i in kitClassNames.indices) {
                    try {
                        Class.forName(kitClassNames[i])
                        bundle.putInt(kitParamNames[i], 1)
                        kitsBitmask = (1 shl i) or kitsBitmask
                    } catch (e: ClassNotFoundException) {
                    }
                }
                val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event is logged only when the mask differs from the stored one, which
                // defaults to 0, so it fires once per change in the set of present classes and not
                // at all if none are found on a first run.
                if (sharedPreferences.getInt("kitsBitmask", 0) != kitsBitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", kitsBitmask).apply()
                    eventLogger.logEventImplicitly("fb_sdk_initialize", bundle)
                }
            }
            3 -> {
                val listener = target as AudioRendererEventListener.EventDispatcher
                val buffer = payload as Buffer
                // The empty synchronized block waits for any thread holding the buffer's monitor
                // and makes that thread's earlier writes visible before the counters are handed
                // on.
                synchronized(buffer) {}
                listener.disabled(buffer)
            }
            else -> {
                val binding = target as ClaimHistoryBinding
                val throwable = payload as Throwable
                val controller = binding.controller
                val currentThread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val session = controller.crashHandler
                // Nothing is written while the crash handler reports it is handling an exception;
                // a null handler does not block the write.
                if (session == null || !session.isHandlingException()) {
                    // Milliseconds become whole seconds by truncating division, so 5,999 ms gives
                    // 5.
                    val timestampSeconds = currentTimeMillis / 1000

                    val sessionId = controller.getCurrentSessionId()
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val reportPersistence = controller.reportingCoordinator
                        val message = "Persisting non-fatal event for session $sessionId"
                        // Level 2 is Log.VERBOSE, so the message is built every time but printed
                        // only when verbose logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        reportPersistence.persistEvent(throwable, currentThread, sessionId, "error", timestampSeconds, false)
                    }
                }
            }
        }
    }
}
