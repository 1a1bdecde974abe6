/*
 * Places an outgoing call to a fixed URI through the telecom service, using the phone account it
 * is handed, then runs a completion callback. A null account or a missing CALL_PHONE permission
 * skips the call, but the callback still runs on every path.
 */
package app.dialer.calls

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telecom.PhoneAccountHandle
import androidx.core.content.ContextCompat
import app.dialer.calls.AppUtils.getTelecomManager

class PlaceCallAction(
    private val callback: () -> Unit,
    private val activity: Activity,
    private val uri: Uri
) : (PhoneAccountHandle?) -> Unit {
    override fun invoke(handle: PhoneAccountHandle?) {
        if (handle != null) {
            val extras = Bundle()
            extras.putParcelable("android.telecom.extra.PHONE_ACCOUNT_HANDLE", handle)
            // The call starts as audio-only with the speakerphone off.
            extras.putBoolean("android.telecom.extra.START_CALL_WITH_VIDEO_STATE", false)
            extras.putBoolean("android.telecom.extra.START_CALL_WITH_SPEAKERPHONE", false)
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                val telecomManager = getTelecomManager(activity)
                // If no telecom manager is returned, nothing is placed and no error is raised.
                telecomManager?.placeCall(uri, extras)
            }
        }
        callback()
    }
}
