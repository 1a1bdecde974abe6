/*
 * Closed set of outcomes for one permission check, each carrying the permission string; Denied
 * splits into permanent and rationale-needed cases.
 */
package app.permission.state

sealed class PermissionState {
    data class Granted(val permission: String) : PermissionState()
    sealed class Denied : PermissionState() {
        data class Permanently(val permission: String) : Denied()
        data class ShouldShowRationale(val permission: String) : Denied()
    }
    data class RequestRequired(val permission: String) : PermissionState()
}
