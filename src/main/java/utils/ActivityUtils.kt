package utils

import androidx.fragment.app.FragmentActivity
import app.media2.requestPermissions

/** Runtime permission requests started from an activity. */
object ActivityUtils {
    @JvmStatic
    fun requestPermissions(activity: FragmentActivity, permission: String, vararg permissions: String) =
        activity.requestPermissions(permission, *permissions)
}
