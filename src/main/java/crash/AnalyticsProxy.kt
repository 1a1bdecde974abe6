/*
 * Holds shared state only. Both volatile fields start as do-nothing objects, so readers never need
 * a null check and see a replacement from any thread once it is assigned.
 */
package crash

import android.os.Bundle
import sources.DisabledEventSource
import sources.EventHandler
import sources.EventSource
import utils.EventLogger

/**
 * Crashlytics' hold for Analytics: until Analytics is available events are dropped and breadcrumb
 * handlers wait in [breadcrumbHandlers]; then both move to the Analytics receiver.
 */
class AnalyticsProxy {
    @JvmField
    val breadcrumbHandlers = ArrayList<EventHandler>()

    @Volatile
    @JvmField
    var breadcrumbSource: EventSource = DisabledEventSource()

    @Volatile
    @JvmField
    var eventLogger: EventLogger = object : EventLogger {
        override fun logEvent(params: Bundle) {}
    }
}
