/*
 * Wraps the call utilities the dialpad needs: placing a call, reading the default outgoing
 * account, and choosing a SIM before a call. The methods are @JvmStatic, so Java callers use them
 * without INSTANCE.
 */
package app.calling

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import androidx.appcompat.app.AlertDialog
import app.dialer.calls.AppUtils

/** Calls and phone-account choice for the dialpad's long presses. */
object CallHelper {

    @JvmStatic
    fun placeCall(activity: Activity, number: String) = AppUtils.makeCall(activity, number)

    @JvmStatic
    fun phoneAccount(context: Context) = PhoneAccounts(context)

    class PhoneAccounts(val context: Context) {
        /** The account Telecom calls [scheme] (tel when null) numbers with by default, or null when it asks each time. */
        @SuppressLint("MissingPermission")
        fun defaultAccount(scheme: String?): PhoneAccountHandle? = try {
            // Without the needed permission Telecom throws SecurityException, which is turned into
            // null, the same answer as when it asks each time.
            AppUtils.getTelecomManager(context)?.getDefaultOutgoingPhoneAccount(scheme ?: PhoneAccount.SCHEME_TEL)
        } catch (e: SecurityException) {
            null
        }
    }

    /**
     * Hands [callback] the SIM to call with: the only one directly, otherwise the one the user picks
     * ([number] titles the choice); null when there is no SIM.
     */
    @JvmStatic
    fun selectPhoneAccount(activity: Activity, intent: Intent, number: String, callback: (Any?) -> Unit) {
        val sims = AppUtils.getSimAccounts(activity)
        // With zero or one SIM no dialog is shown, and the result goes straight to callback before
        // returning.
        if (sims.size <= 1) {
            callback(sims.firstOrNull()?.handle)
            return
        }
        // which is the index of the tapped row, and the labels follow the order of sims, so
        // sims[which] is the chosen SIM. Closing the dialog without a choice never calls callback.
        AlertDialog.Builder(activity)
            .setTitle(number)
            .setItems(sims.map { it.label }.toTypedArray()) { _, which -> callback(sims[which].handle) }
            .show()
    }
}
