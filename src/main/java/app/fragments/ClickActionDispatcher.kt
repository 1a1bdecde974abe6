package app.fragments

import android.content.Intent
import android.view.View
import app.contactpicker.ThemeSettingsFragment
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.VoicemailSetting
import com.zenvovo.phoneapp.ui.activities.background.BackgroundPage
import com.zenvovo.phoneapp.ui.activities.background.CategoriesActivity
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.dao.DriveFileDeleteHandler

/**
 * Click listener that runs the action selected by [kind] on the captured [target]:
 *  - 0: resets the recent tab's loading state,
 *  - 1: shows a two-item choice dialog in AddProfileActivity,
 *  - 2: closes the drawer and opens the voicemail settings,
 *  - 3: opens the background categories,
 *  - other: selects option 1 in ContactPickerActivity.
 */
class ClickActionDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {

    /**
     * The kind was fixed at construction, and target must be the matching type, or the cast throws
     * ClassCastException.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as RecentTabFragment).viewModel.loading.value = false
            }
            1 -> {
                val activity = target as AddProfileActivity
                val itemList = listOf(
                    activity.getString(2132082828),
                    activity.getString(2132083947),
                )
                // The handler fills the builder with the two-item list. It must run before
                // create() so the items show.
                val handler = DriveFileDeleteHandler(1, itemList, activity)
                val builder = AlertDialogBuilder(activity, 2132148731)
                builder.setCancelable(false)
                handler.invoke(builder)
                builder.create().show()
            }
            2 -> {
                val activity = target as DialerActivityv2
                // Closes the drawer before leaving, so it is not still open when the user comes
                // back.
                activity.closeDrawer()
                activity.startActivity(Intent(activity, VoicemailSetting::class.java))
            }
            3 -> {
                val activity = target as BackgroundPage
                activity.startActivity(Intent(activity, CategoriesActivity::class.java))
            }
            else -> {
                (target as ThemeSettingsFragment).applyTheme(1)
            }
        }
    }
}
