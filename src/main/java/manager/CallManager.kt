/*
 * Compares the telecom service's default dialer package with this app's package name.
 */
package manager

import android.content.Context
import android.telecom.TelecomManager

/** Whether the app is the phone's default dialer, read once when the application starts. */
object CallManager {
    enum class Status { UNKNOWN, DEFAULT_DIALER, NOT_DEFAULT_DIALER }

    fun getStatus(context: Context): Status {
        // Without a TelecomManager the answer cannot be known, so UNKNOWN is returned instead of a
        // guess.
        val telecom = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager? ?: return Status.UNKNOWN
        // Any other package, or none, counts as NOT_DEFAULT_DIALER.
        return if (telecom.defaultDialerPackage == context.packageName) Status.DEFAULT_DIALER else Status.NOT_DEFAULT_DIALER
    }
}
