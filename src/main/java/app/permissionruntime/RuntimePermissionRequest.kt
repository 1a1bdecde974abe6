/*
 * Sends one multi-permission request through Dexter and, whatever the user answers, hands each
 * listener a copy of the requested list rather than the grant report.
 */
package app.permissionruntime

import android.app.Activity
import app.permissionrequest.BasePermissionRequest
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/** Asks the user for [permissions] when sent, then hands them to the listeners to check. */
class RuntimePermissionRequest(private val activity: Activity, private val permissions: List<String>) : BasePermissionRequest() {
    fun send() {
        Dexter.withContext(activity).withPermissions(permissions).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                // Iterating a snapshot lets a listener remove itself during the callback, and each
                // listener gets its own list copy.
                for (listener in listeners.toList()) listener.onItemsSelected(ArrayList(permissions))
            }

            override fun onPermissionRationaleShouldBeShown(requests: MutableList<PermissionRequest>, token: PermissionToken) {
                // Continuing without a rationale asks the system again straight away.
                token.continuePermissionRequest()
            }
        }).check()
    }
}
