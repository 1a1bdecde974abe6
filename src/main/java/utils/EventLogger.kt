/*
 * Defines a logger contract that takes a bundle, plus static entry points. Logging by name goes
 * through ViewUtils, and the stored instance stays null until the init task has run.
 */
package utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import core.AppContextHolder

/**
 * Analytics logging: an implementer takes an event's parameters; the companion logs named events
 * and holds the Firebase Analytics instance that [EventLoggerInitTask] sets up.
 */
interface EventLogger {
    fun logEvent(params: Bundle)

    companion object {
        @JvmStatic
        var firebaseAnalytics: FirebaseAnalytics? = null

        // Named events go to ViewUtils.logEvent, and log is another name for this.
        @JvmStatic
        fun logEvent(name: String) = ViewUtils.logEvent(name)

        @JvmStatic
        fun log(name: String) = logEvent(name)
    }
}

/** Sets up [EventLogger.firebaseAnalytics] once the application is there. */
class EventLoggerInitTask : () -> Unit {
    override fun invoke() {
        // Without an application nothing happens, so the task can be run again later.
        val context = AppContextHolder.application ?: return
        // Only the first successful run creates the instance; later runs keep the existing one.
        if (EventLogger.firebaseAnalytics == null) {
            EventLogger.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
    }
}
