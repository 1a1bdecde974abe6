/*
 * Runs one of three actions chosen by kind: reporting an interrupted wait as a frame-processing
 * error, persisting app event state, or starting purchase logging. The last two run behind
 * CrashShieldHandler. A class it flags as crashing is skipped, and any Throwable is handed to it
 * instead of leaving run. Any kind other than 0 and 2, such as 1, takes the purchase logging path.
 */
package app.dispatch

import android.content.Context
import androidx.media3.common.VideoFrameProcessingException
import purchases.PurchaseEventLogger
import purchases.PurchaseTracker
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Runnable whose work is selected by [kind]; the SDK calls run behind [CrashGuard].
 */
class SafeExecRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val graph = target as androidx.media3.effect.g
                val exception = argument as InterruptedException
                // The InterruptedException is wrapped through VideoFrameProcessingException.from
                // before being passed on.
                graph.j.a(VideoFrameProcessingException.from(exception))
            }

            2 -> {
                val accessTokenAppId = target as com.facebook.appevents.AccessTokenAppIdPair
                val appEvents = argument as com.facebook.appevents.SessionEventsState
                // The check happens before the call, so once the queue class is flagged, the
                // events are not persisted at all.
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.AppEventQueue::class.java)) {
                    try {
                        com.facebook.appevents.AppEventStore.persistEvents(accessTokenAppId, appEvents)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, com.facebook.appevents.AppEventQueue::class.java)
                    }
                }
            }

            else -> {
                val billingClientVersion = target as PurchaseTracker.BillingClientVersion
                val context = argument as Context
                if (!CrashShieldHandler.isObjectCrashing(PurchaseEventLogger::class.java)) {
                    try {
                        // Only the context's package name reaches the logger.
                        PurchaseEventLogger.startLogging(billingClientVersion, context.packageName)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, PurchaseEventLogger::class.java)
                    }
                }
            }
        }
    }
}
