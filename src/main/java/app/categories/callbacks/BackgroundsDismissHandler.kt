/*
 * Invoked with the dialog itself; the dialog is dismissed before startAppSettings(), so it is
 * already gone when the settings page opens.
 */
package app.categories.callbacks

import android.content.DialogInterface
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds

/** "Grant" on the video-permission dialog: opens the app's settings page, where it is granted. */
class BackgroundsDismissHandler(val activity: Backgrounds) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
        activity.startAppSettings()
    }
}
