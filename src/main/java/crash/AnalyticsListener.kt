/*
 * Turns each incoming message bundle into an event name and its parameters and forwards them to
 * breadcrumbReceiver; the id and eventLogger are not used here.
 */
package crash

import analytics.AnalyticsBridge
import android.os.Bundle
import logging.BreadcrumbReceiver
import utils.EventLogger

/** Receives the Analytics events Crashlytics registered for and passes them to the breadcrumb receiver. */
class AnalyticsListener : AnalyticsBridge.Listener {
    @JvmField
    var breadcrumbReceiver: BreadcrumbReceiver? = null

    @JvmField
    var eventLogger: EventLogger? = null

    override fun onMessageTriggered(id: Int, extras: Bundle?) {
        // A missing bundle or a missing name drops the event; missing params become an empty
        // Bundle.
        val name = extras?.getString("name") ?: return
        val params = extras.getBundle("params") ?: Bundle()
        breadcrumbReceiver?.onEvent(name, params)
    }
}
