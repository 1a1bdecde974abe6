/*
 * Phone number helpers built on libphonenumber and the SIM country. getDeviceCountry supplies the
 * default region for parsing. The formatters use it to turn a number into E.164 form or into its
 * national significant number. On parse failure or an invalid number, the formatters return their
 * input unchanged.
 */
package app.helpers2

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import app.lifecycle2.AppCallbacks
import core.AppContextHolder
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro
import text.StringUtils2
import java.util.Locale

/**
 * Returns the SIM country ISO in upper case, so "in" becomes "IN". It falls back to the default
 * locale's country, which may be empty, when there is no context, the SIM code is blank, or an
 * exception occurs.
 */
fun getDeviceCountry(): String {
    var locale = Locale.getDefault()
    try {
        val callbacks = AppCallbacks.applicationCallbacks
        val context = AppContextHolder.context ?: return locale.country
        val tm: TelephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simCountry = tm.getSimCountryIso()

        if (simCountry != null && simCountry.length > 0) {
            val country = simCountry.uppercase(Locale.ROOT)
            // Locale("", country).country yields the region code upper-cased, the form
            // libphonenumber expects.
            locale = Locale("", country);
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }

    return locale.country
}
/**
 * Returns E.164 form only for numbers that are valid and have a length possible for a mobile
 * number. Otherwise it returns the input unchanged, including null.
 */
fun formatToE164(number2: String?): String? {
    var formatNumber: String? = number2
    try {
        val phoneUtil = PhoneNumberUtil.getInstance();
        // Normalizing first strips formatting characters. A number without a leading + is read as
        // national to the device country.
        val phoneNumber = phoneUtil.parse( number2?.normalizeNumber(), getDeviceCountry())
        if (phoneUtil.isValidNumber(phoneNumber)) {
            // Only numbers whose length is possible for a mobile number are formatted
            val type = PhoneNumberUtil.PhoneNumberType.MOBILE
            val validation = phoneUtil.isPossibleNumberForTypeWithReason(phoneNumber, type)
            // IS_POSSIBLE_LOCAL_ONLY is also accepted, so numbers dialable only locally still get
            // formatted.
            if (validation == PhoneNumberUtil.ValidationResult.IS_POSSIBLE
                || validation == PhoneNumberUtil.ValidationResult.IS_POSSIBLE_LOCAL_ONLY
            ) {
                val formattedNumber = phoneUtil.format(phoneNumber,
                    PhoneNumberUtil.PhoneNumberFormat.E164);
                formatNumber = formattedNumber;
            }
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return formatNumber
}
/**
 * Uses the SIM country when present, otherwise the default locale's country, and compares that
 * code with "IN".
 */
fun CallStatusIntro.isIndianSim(): Boolean {
    var locale = ""
    try {
        locale = Locale.getDefault().country
        val tm: TelephonyManager =
            getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val simCountry = tm.getSimCountryIso()
        if (simCountry != null && simCountry.length > 0) {
            val country = simCountry.uppercase(Locale.ROOT)
            locale = Locale("", country).country
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return StringUtils2.isSameText(locale, "IN")
}

/**
 * PhoneNumberUtils.normalizeNumber removes separators and maps letters to digits. Its result
 * replaces the input unless it is null.
 */
fun String.normalizeNumber(): String  = PhoneNumberUtils.normalizeNumber(this) ?: this

/**
 * For a valid number, this returns the national significant number without country code or
 * national prefix. Parse errors are swallowed and leave the input unchanged.
 */
fun String.formatNumberLocal(): String {
    var formatNumber = this
    try {
        val phoneUtil = PhoneNumberUtil.getInstance();
        val phoneNumber = phoneUtil.parse( formatNumber, getDeviceCountry())
        if (phoneUtil.isValidNumber(phoneNumber)) {
            if (phoneNumber.countryCode != 0) {
                formatNumber = phoneUtil.getNationalSignificantNumber(phoneNumber);
            }
        }
    } catch (e: java.lang.Exception) {
    }
    return formatNumber;
}
