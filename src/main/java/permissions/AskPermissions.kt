package permissions

import android.app.Activity
import app.permissions.PermissionRequest

/** Starts building a runtime request for [permissions]; build() gives the request to send. */
fun askPermissions(activity: Activity, vararg permissions: String) = PermissionRequest.Builder(activity, arrayOf(*permissions))
