package app.categories.callbacks

import android.content.DialogInterface
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds

/** The "grant" button of the video-permission dialog: closes the dialog and opens the app's settings page. */
class BackgroundsDismissHandler(private val activity: Backgrounds) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
        activity.startAppSettings()
    }
}
