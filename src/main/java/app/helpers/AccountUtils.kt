/*
 * Hands the call-history limit decision to RemoteConfig's pro-user check.
 */
package app.helpers

import android.content.Context
import helpers.RemoteConfig

object AccountUtils {
    /** Pro users see their whole call history; others the latest 300 calls. */
    @JvmStatic
    fun hasUnlimitedHistory(context: Context): Boolean = RemoteConfig.isProUser(context)
}
