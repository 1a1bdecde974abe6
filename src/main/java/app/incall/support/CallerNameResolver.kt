/*
 * Reads the number from a telecom call's handle URI under several names, and wraps
 * PhoneNumberUtils for normalising and formatting.
 */
package app.incall.support

import android.net.Uri
import android.telecom.Call
import android.telephony.PhoneNumberUtils
import java.util.Locale

/** The number behind a call or a handle, plain or formatted for display. */
object CallerNameResolver {
    /**
     * Returns the URI's scheme-specific part, e.g. tel:+15551234 gives +15551234; a missing or
     * empty part gives null.
     */
    @JvmStatic
    fun resolve(handle: Uri?): String? = handle?.schemeSpecificPart?.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun getNumber(call: Call?): String? {
        val details = call?.details ?: return null
        // Prefers the gateway's original address, so a call routed through a gateway reports the
        // dialled number.
        return resolve(details.gatewayInfo?.originalAddress ?: details.handle)
    }

    /**
     * Returns the number, not a contact name.
     */
    @JvmStatic
    fun getCallerName(call: Call?): String? = getNumber(call)

    @JvmStatic
    fun getCallNumber(call: Call?): String? = getNumber(call)

    @JvmStatic
    fun normalizeNumber(number: String?): String? = number?.let { PhoneNumberUtils.normalizeNumber(it) }

    @JvmStatic
    fun formatNumber(number: String?): String? =
        number?.let { PhoneNumberUtils.formatNumber(it, Locale.getDefault().country) ?: it }
}
