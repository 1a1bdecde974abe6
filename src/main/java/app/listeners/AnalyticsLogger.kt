/*
 * Thin static calls into ViewUtils; logEvent(name) wraps the name in an AnalyticsEvent first.
 */
package app.listeners

import utils.AnalyticsEvent
import utils.ViewUtils

/** Logs messages to logcat and analytics events by name. */
object AnalyticsLogger {
    @JvmStatic
    fun log(message: Any?) = ViewUtils.log(message)

    @JvmStatic
    fun logEvent(name: String) = ViewUtils.logEvent(AnalyticsEvent(name))

    @JvmStatic
    fun logEvent(event: AnalyticsEvent) = ViewUtils.logEvent(event)
}
