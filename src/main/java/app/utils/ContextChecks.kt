/*
 * Guards callbacks that can arrive after their screen has gone. Any object that is neither an
 * Activity nor a Fragment counts as still valid.
 */
package app.utils

import android.app.Activity
import androidx.fragment.app.Fragment

object ContextChecks {
    /** True when [screen] can no longer show UI: null, a finishing or destroyed activity, or a detached fragment. */
    @JvmStatic
    fun isInvalid(screen: Any?): Boolean = when (screen) {
        null -> true
        is Activity -> screen.isFinishing || screen.isDestroyed
        is Fragment -> !screen.isAdded || screen.activity == null
        else -> false
    }
}
