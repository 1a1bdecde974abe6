/*
 * A function object that fills in the dialog builder it is handed with a title, a message and two
 * buttons from string resources. It never shows the dialog; the caller does that.
 */
package app.tabs

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity
import app.fragments.ProfileClickHandler
import unnamed.DialogClickListener

/**
 * Fills the tabs screen's reset confirmation (kind 2, the only one used): confirming runs
 * ProfileClickHandler kind 4, which restores the default tabs and tab style; cancel only closes.
 */
class TabsDialogInit(private val activity: TabsActivity, private val kind: Int) : (MaterialAlertDialogBuilder) -> Unit {
    override fun invoke(builder: MaterialAlertDialogBuilder) {
        builder.setTitle(activity.getString(R.string.reset_label))
        // The tabs title fills the confirm text's placeholder, so the message names what gets
        // reset.
        builder.setMessage(activity.getString(R.string.confirm_reset_dialog_text, activity.getString(R.string.tabs_title)))
        builder.setPositiveButton(activity.getString(R.string.reset_label), DialogClickListener(ProfileClickHandler(activity, 4), 0))
        // With a null listener the button still closes the dialog when tapped.
        builder.setNegativeButton(activity.getString(R.string.cancel), null)
    }
}
