/*
 * Opens the icon picker dialog on click, hosting it in the edit-profile activity's fragment
 * manager.
 */
package app.callbacks2

import android.view.View
import com.maltaisn.icondialog.IconDialog
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity

class IconDialogClickListener(
    private val iconDialog: IconDialog,
    private val activity: EditProfileActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Skips the show call when the dialog is already added, so repeated clicks do nothing.
        if (!iconDialog.isAdded) {
            iconDialog.show(activity.supportFragmentManager, "icon_dialog")
        }
    }
}
