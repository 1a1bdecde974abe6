/*
 * Runs one of two popup actions against the activity it holds: it either launches the image-only
 * media picker, or removes the tabs_background key from the preferences and then refreshes the
 * label and the preview.
 */
package app.customization

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity

/** The tabs-background popup's actions: kind 3 picks a new image, kind 4 removes the saved one. */
class TabsBackgroundAction(val activity: TabsBackgroundActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Every kind other than 3, not only 4, takes the remove branch.
        if (kind == 3) {
            activity.pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            activity.settings.inner.edit().remove("tabs_background").apply()
            activity.updateActionLabel()
            activity.refreshPreview()
        }
    }
}
