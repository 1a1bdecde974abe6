package app.tools

import android.telephony.PhoneNumberUtils
import app.helpers2.formatToE164
import app.helpers2.isIndianSim
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro

/** Sign-in and phone-number helpers of the call-status sign-in. */
object SignInUtils {

    /** Signed in means the call-status login is stored. */
    fun isSignedIn(intro: CallStatusIntro): Boolean = intro.prefs.isLoggedIn()

    /** Indian SIMs verify through the app's own SMS code; others through Firebase phone auth. */
    fun shouldUseSmsVerification(intro: CallStatusIntro): Boolean = intro.isIndianSim()

    /** Dial characters only (digits, +, *, #); null or blank input gives null. */
    fun cleanNumber(number: String?): String? =
        number?.let { PhoneNumberUtils.normalizeNumber(it) }?.takeIf { it.isNotEmpty() }

    /** E.164 form when the number is valid for the device's country, else the cleaned number. */
    fun normalizePhoneNumber(number: String?): String? = cleanNumber(number)?.let { formatToE164(it) }
}
