/*
 * Wraps a fixed 1, the given integer and the stored event parameters in AnalyticsParams, then
 * passes them to L_2.J.
 */
package analytics

import com.facebook.internal.L_2
import app.network.AnalyticsParams

class LogEventAction(
    val eventParams: List<Map<String, Any?>>,
) : (String, Int?) -> Unit {
    override fun invoke(
        type: String,
        integer: Int?,
    ) {
        L_2.J(AnalyticsParams(1, integer, eventParams))
    }
}
