/*
 * Sends the event with no parameters each time it runs, asking Firebase Analytics for its instance
 * on every run instead of keeping it.
 */
package utils

import com.google.firebase.analytics.FirebaseAnalytics
import core.AppContextHolder

/**
 * One analytics event by name. Running it (ViewUtils.logEvent / runInBackground) sends it to
 * Firebase Analytics; before the app has started there is nowhere to send it, and it is dropped.
 */
class AnalyticsEvent(val name: String) : () -> Unit {
    override fun invoke() {
        // The check runs on every invoke, so an event created early is still sent if it runs once
        // the application exists.
        val context = AppContextHolder.application ?: return
        FirebaseAnalytics.getInstance(context).logEvent(name, null)
    }

    /**
     * Printing an event shows its name.
     */
    override fun toString(): String = name
}
