/*
 * Sends the dialer's outgoing actions through AppUtils. launchCallIntent uses
 * TelecomManager.placeCall only when both a phone account handle and a TelecomManager exist. In
 * every other case it falls back to AppUtils.makeCall.
 */
package calls

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import app.dialer.calls.AppUtils

/**
 * Calls [number] through Telecom. With a [handle] the call goes out on that SIM; without one the
 * SIM remembered for the number (or the system default) is used.
 */
@SuppressLint("MissingPermission")
fun launchCallIntent(activity: Activity, number: String, handle: PhoneAccountHandle? = null) {
    val telecom = AppUtils.getTelecomManager(activity)
    // A missing TelecomManager also takes the fallback, so the requested handle is not used for
    // that call.
    if (handle == null || telecom == null) {
        AppUtils.makeCall(activity, number)
        return
    }
    val extras = Bundle()
    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle)
    try {
        telecom.placeCall(Uri.fromParts("tel", number, null), extras)
    } catch (e: SecurityException) {
        AppUtils.handleError(activity, e)
    }
}

/** Opens the SMS composer for [number]. */
fun launchSendSmsIntent(activity: Activity, number: String) = AppUtils.sendMessage(activity, number)

/** Whether this app holds the default dialer role. */
fun isDefaultDialer(context: Context): Boolean =
    AppUtils.getTelecomManager(context)?.defaultDialerPackage == context.packageName
