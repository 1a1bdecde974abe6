/*
 * A contract for sending events under an origin and registering at most one Listener per origin.
 * The returned Handle stands for that registration.
 */
package analytics

import android.os.Bundle

/** Connection to Analytics: logs events and registers listeners for one origin. */
interface AnalyticsBridge {
    fun logEvent(origin: String, name: String, params: Bundle)

    /** Returns null when a listener is already registered for [origin]. */
    fun registerListener(origin: String, listener: Listener): Handle?

    interface Handle

    fun interface Listener {
        fun onMessageTriggered(id: Int, extras: Bundle?)
    }
}
