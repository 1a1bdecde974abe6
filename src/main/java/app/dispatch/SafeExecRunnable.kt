package app.dispatch

import android.content.Context
import androidx.media3.common.VideoFrameProcessingException
import purchases.PurchaseEventLogger
import purchases.PurchaseTracker
import safety.CrashGuard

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
                // The interruption is wrapped and handed to the graph's listener instead of being
                // rethrown.
                graph.j.a(VideoFrameProcessingException.a(exception))
            }

            // Kind 1 is not handled and falls to the else branch.
            2 -> {
                val accessTokenAppId = target as com.facebook.appevents.a_2
                val appEvents = argument as com.facebook.appevents.C_2
                // Once the guard marks a class as crashing, its work is skipped entirely.
                if (!CrashGuard.isCrashing(com.facebook.appevents.j_2::class.java)) {
                    try {
                        com.facebook.appevents.k_2.a(accessTokenAppId, appEvents)
                    } catch (e: Throwable) {
                        // Every throwable, including errors, is caught and reported to the guard,
                        // which can then disable further calls.
                        CrashGuard.handleThrowable(com.facebook.appevents.j_2::class.java, e)
                    }
                }
            }

            else -> {
                // Any kind other than 0 and 2 is treated as a billing-version and context pair.
                val billingClientVersion = target as PurchaseTracker.BillingClientVersion
                val context = argument as Context
                if (!CrashGuard.isCrashing(PurchaseEventLogger::class.java)) {
                    try {
                        PurchaseEventLogger.startLogging(billingClientVersion, context.packageName)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(PurchaseEventLogger::class.java, e)
                    }
                }
            }
        }
    }
}
