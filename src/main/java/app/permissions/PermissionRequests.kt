/*
 * Joins one required permission and any extras into a list and builds a Dexter-backed request; the
 * required first argument keeps the list non-empty.
 */
package app.permissions

import android.app.Activity
import app.permissionrequest.BasePermissionRequest
import app.permissionruntime.RuntimePermissionRequest

/** Builds runtime permission requests for an activity. */
object PermissionRequests {
    class Builder(private val activity: Activity, private val permissions: List<String>) {
        fun build(): BasePermissionRequest = RuntimePermissionRequest(activity, permissions)
    }

    @JvmStatic
    fun forPermissions(activity: Activity, permission: String, vararg others: String) = Builder(activity, listOf(permission, *others))
}
