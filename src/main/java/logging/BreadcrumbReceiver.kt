/*
 * Keeps a lock-guarded list of handlers. Each event is formatted once as a breadcrumb string and
 * sent to every handler registered so far.
 */
package logging

import android.os.Bundle
import sources.EventHandler
import sources.EventSource

/** Turns Analytics events into breadcrumbs for its registered handlers. */
class BreadcrumbReceiver : EventSource {
    private val handlers = ArrayList<EventHandler>()

    override fun registerHandler(handler: EventHandler) {
        synchronized(handlers) { handlers.add(handler) }
    }

    fun onEvent(name: String, params: Bundle) {
        // For example, name "x" gives "$A$:x" followed by the Bundle's toString text.
        val breadcrumb = "\$A\$:" + name + params
        // Iterating under the same lock as registerHandler keeps the list from changing during the
        // loop.
        synchronized(handlers) { for (handler in handlers) handler.handleBreadcrumb(breadcrumb) }
    }
}
