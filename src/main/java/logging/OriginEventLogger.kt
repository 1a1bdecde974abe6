/*
 * Forwards each event to the analytics bridge with fixed origin and event-name strings.
 */
package logging

import analytics.AnalyticsBridge
import android.os.Bundle
import utils.EventLogger

/** Logs Crashlytics events to Analytics under the "clx" origin. */
class OriginEventLogger(private val bridge: AnalyticsBridge) : EventLogger {
    override fun logEvent(params: Bundle) {
        bridge.logEvent("clx", "_ae", params)
    }
}
