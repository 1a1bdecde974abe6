/*
 * Remembers which phone account to call with, both per normalized number and as an app-wide
 * preference, as JSON in a private SharedPreferences file. Lookups try the per-number entry first,
 * then the saved preference. After that they return null if the ask-every-time flag is set, or the
 * system default outgoing account for tel otherwise. saveAccount and setAskEveryTime write the
 * entries that resolveAccount and getAccountFor read.
 */
package dialer.util

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.telecom.PhoneAccountHandle
import app.dialer.calls.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import android.telephony.PhoneNumberUtils as SignInUtils

class SimAccountStore(
    val context: Context
) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("OBRETIA_DIALER", Context.MODE_PRIVATE)

    // ================= GET DEFAULT =================

    fun resolveDefaultAccount(): PhoneAccountHandle? {
        // Without a telecom manager the result is null, even when an account is saved.
        val telecom = AppUtils.getTelecomManager(context) ?: return null

        val systemDefault = telecom.getDefaultOutgoingPhoneAccount("tel")

        val json = prefs.getString("REMEMBER_SIM_PREFERRED", null)

        val saved = json?.let {
            try {
                Gson().fromJson(it, PhoneAccountHandleModel::class.java)
            } catch (_: JsonSyntaxException) {
                null
            }
        }

        // A saved preferred account wins over both the ask-every-time flag and the system default.
        if (saved != null) {
            val component = ComponentName(
                saved.packageName,
                saved.className
            )

            return PhoneAccountHandle(
                component,
                saved.id
            )
        }

        val askAlways = prefs.getBoolean("SIM_ASK_EVERYTIME", false)

        return if (askAlways) null else systemDefault
    }

    // ================= RESOLVE =================

    fun resolveAccount(number: String?): PhoneAccountHandle? {
        val key = number?.let { SignInUtils.normalizeNumber(it) }

        // A null number, or one that normalizes to empty, falls back to the default chain.
        if (key.isNullOrEmpty()) {
            return resolveDefaultAccount()
        }

        val json = prefs.getString("remembered_sim$key", null)

        val saved = json?.let {
            try {
                Gson().fromJson(it, PhoneAccountHandleModel::class.java)
            } catch (_: JsonSyntaxException) {
                null
            }
        }

        return if (saved != null) {
            val component = ComponentName(
                saved.packageName,
                saved.className
            )

            PhoneAccountHandle(
                component,
                saved.id
            )
        } else {
            resolveDefaultAccount()
        }
    }

    /** The SIM stored for [number] alone (the recents' call back); with no number, the default account. */
    fun getAccountFor(number: String?): PhoneAccountHandle? {
        val key = number?.let { SignInUtils.normalizeNumber(it) }
        // Unlike resolveAccount, a number with no remembered_sim entry gives null here rather than
        // the default account.
        return if (key.isNullOrEmpty() || prefs.contains("remembered_sim$key")) resolveAccount(number) else null
    }

    // ================= SAVE =================

    fun saveAccount(
        number: String?,
        handle: PhoneAccountHandle?
    ) {
        val key = number?.let { SignInUtils.normalizeNumber(it) }

        // A null or empty number sets the app-wide preferred account, which resolveDefaultAccount
        // then prefers over the system default.
        if (key.isNullOrEmpty()) {
            prefs.edit()
                .putAccountHandle("REMEMBER_SIM_PREFERRED", handle)
                .apply()
        }

        prefs.edit()
            .putAccountHandle("remembered_sim$key", handle)
            .apply()
    }

    // ================= ASK EVERY TIME =================

    fun setAskEveryTime(value: Boolean) {
        prefs.edit()
            .putBoolean("SIM_ASK_EVERYTIME", value)
            .apply()
    }
}
