/*
 * Both overloads are @JvmStatic, so Java callers reach them as static methods. Each returns the
 * result of ViewUtils.logEvent unchanged.
 */
package analytics

import utils.AnalyticsEvent
import utils.ViewUtils

/** Sends analytics events, by name or as built events, through ViewUtils.logEvent. */
object EventTracker {
    @JvmStatic
    fun track(event: AnalyticsEvent) = ViewUtils.logEvent(event)

    @JvmStatic
    fun track(name: String) = ViewUtils.logEvent(name)
}
