/*
 * Process-wide settings left empty or zero until set.
 */
package remote

import android.content.Context

/** The remote source's settings, set once at application start. */
object RemoteSource {
    var context: Context? = null
    var sourceId: String? = null
    var interval: Int = 0
}
