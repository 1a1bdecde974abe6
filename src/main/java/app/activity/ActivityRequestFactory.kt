/*
 * Builds a PermissionRequest for the held Activity from the requested permissions and the config
 * returned by the provider's config().
 */
package app.activity

import android.app.Activity
import app.permissions.PermissionRequest
import app.permissions.RequestConfigProvider

class ActivityRequestFactory(val activity: Activity) : RequestFactory() {
    override fun createRequest(permissions: Array<String>, configProvider: RequestConfigProvider): PermissionRequest {
        return PermissionRequest(activity, permissions, configProvider.config())
    }
}
