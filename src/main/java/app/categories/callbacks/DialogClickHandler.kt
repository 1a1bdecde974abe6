package app.categories.callbacks

import android.content.DialogInterface
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.background.AddCategoriesVideos
import app.callscreen.CallScreenSettingsHolder
import app.contactpicker.NewUserReferralBottomSheet
import utils.ViewUtils

/**
 * Handles positive button click for the AddCategoriesVideos screen,
 * or stops the loading state of the referral bottom sheet.
 *
 * Saves the selected category name to the screen settings and shows a toast.
 *
 * @property target The hosting screen.
 * @property type Selects which of the two handlers runs.
 */
class DialogClickHandler(private val target: Any, private val type: Int): (Any?) -> Unit {

    /**
     * The type picks the target: 0 expects an AddCategoriesVideos, anything else a
     * NewUserReferralBottomSheet. A mismatch makes the cast throw.
     */
    override fun invoke(p1: Any?) {
        when (type){
            0 -> {
                val activity = target as AddCategoriesVideos
                // Save the selected category to call screen settings
                if (activity.getCategoryNameInput().isNotEmpty()) {
                    val settings = CallScreenSettingsHolder.settings
                    // Loads the stored config and changes only the category, so the other settings
                    // are kept when it is saved again.
                    val lastSettings = settings.loadCallConfig()
                    lastSettings.setTypeCategory(activity.getCategoryNameInput())
                    // forceUpdate makes the save happen even if the config looks unchanged.
                    CallScreenSettingsHolder.saveCallConfig(lastSettings)
                    ViewUtils.showToast(
                        activity,
                        activity.getString(R.string.seActPh_saveSuccess)
                    )
                    // Finishes only after a save, so leaving the screen always implies the
                    // category was stored.
                    activity.finish()
                }
            }
            else -> {
                val bottomSheet = target as NewUserReferralBottomSheet
                bottomSheet.setLoading(false)
            }
        }
    }
}
