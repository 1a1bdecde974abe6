package app.helpers

import android.telephony.PhoneNumberUtils
import java.util.Locale

/** Other written forms of a phone number, used to find its calls in the call log. */
object NumberFormats {
    /** The number with only its dialable characters; null when that leaves nothing. */
    @JvmStatic
    fun normalize(number: String): String? = PhoneNumberUtils.normalizeNumber(number)?.takeIf { it.isNotEmpty() }

    /** The number formatted for the default locale's country; null when it cannot be formatted. */
    @JvmStatic
    fun format(number: String): String? = PhoneNumberUtils.formatNumber(number, Locale.getDefault().country)
}
