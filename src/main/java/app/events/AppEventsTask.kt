/*
 * Runnable whose kind selects the work. Kind 0 sends one AppEvent for an application id as custom
 * events through the remote service wrapper. Each stage is guarded by CrashShieldHandler, so a
 * failure is recorded against that class instead of propagating. Any other kind throws
 * NullPointerException when run.
 */
package app.events

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager as AppRepositories
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper as EventDispatcher
import utils.CollectionUtils
import com.facebook.appevents.AppEvent
import com.google.android.exoplayer2.source.ads.AdsMediaSource

class AppEventsTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // first must be the application id String and second the AppEvent. These casts sit
                // outside the guards, so a wrong type throws.
                val applicationId = first as String
                val event = second as AppEvent
                // Returns without sending while either guarded class is flagged as crashing.
                if (CrashShieldHandler.isObjectCrashing(AppRepositories::class.java)) return
                try {
                    val eventsToPersist = CollectionUtils.listOf(event)
                    if (CrashShieldHandler.isObjectCrashing(EventDispatcher::class.java)) return
                    try {
                        EventDispatcher.sendCustomEvents(applicationId, eventsToPersist)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, EventDispatcher::class.java)
                    }
                } catch (th2: Throwable) {
                    CrashShieldHandler.handleThrowable(th2, AppRepositories::class.java)
                }
            }
            else -> {
                java.util.Objects.requireNonNull(first)
                throw NullPointerException()
            }
        }
    }
}
