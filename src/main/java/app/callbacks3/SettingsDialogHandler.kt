package app.callbacks3

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import utils.showToast

/**
 * Dialog handler lambda for opening app settings if certain permissions are missing.
 *
 * @param activity The dialer activity reference.
 * @param openSettings Flag indicating whether to open the settings screen.
 */
class SettingsDialogHandler(
    val activity: DialerActivityv2,
    val openSettings: Boolean
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        arg as DialogInterface
        if (openSettings) {
            // All tasks of the activity are finished before the settings screen opens, so the user
            // does not come back to this screen.
            activity.finishAffinity()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            try {
                // Code 101 marks the result; if no activity can handle the intent, a toast is
                // shown instead.
                activity.startActivityForResult(intent, 101)
            } catch (e: Exception) {
                showToast(
                    activity,
                    activity.getString(R.string.failed_to_open_settings)
                )
            }
        } else {
            // When openSettings is false, the default dialer role is requested instead of opening
            // settings.
            activity.requestDialerRole()
        }
    }

}
