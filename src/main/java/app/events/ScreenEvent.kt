/*
 * Callable that sends a Firebase screen_view event with its stored name and class each time it is
 * invoked.
 */
package app.events

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import utils.EventLogger
import utils.EventLoggerInitTask

/**
 * Logs a screen view (screen name, screen class) to Firebase Analytics, as GroupTaskRunner's
 * screen-view kind does; the third argument is that kind.
 */
class ScreenEvent(private val screenName: String, private val screenClass: String, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Initialises the shared analytics instance on first use; if it is still null afterwards,
        // the safe call below skips logging.
        if (EventLogger.firebaseAnalytics == null) EventLoggerInitTask()()
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        EventLogger.firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }
}
