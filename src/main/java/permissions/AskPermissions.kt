package permissions

import android.app.Activity
import app.permissions.PermissionRequest

/** A runtime request for the given permissions, built with build() and sent with send(). */
fun askPermissions(activity: Activity, permission: String, vararg permissions: String) =
    PermissionRequest.Builder(activity, arrayOf(permission, *permissions))
