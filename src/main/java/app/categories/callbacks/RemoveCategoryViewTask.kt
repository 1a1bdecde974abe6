package app.categories.callbacks

import android.view.View
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import utils.ViewUtils

/**
 * Removes a category view from the section and hides the add image container if no selections remain.
 *
 * @property activity The [AddCategories] activity.
 * @property selectedView The view to remove.
 * @property placeholderView Placeholder view to remove when no selections remain.
 */
class RemoveCategoryViewTask(
    private val activity: AddCategories,
    private val selectedView: View,
    private val placeholderView: View
) : Runnable {
    /**
     * Runs as a posted task, so by now the selection may already have been emptied; the
     * placeholder check reads the live count rather than a captured one.
     */
    override fun run() {
        activity.binding.sectionLayout.removeView(selectedView) // Remove selected view
        activity.binding.sectionLayout.invalidate()

        // If no selections remain, remove placeholder and hide the add image container
        activity.apply {
            // The placeholder and add-image container go only when the last selection is gone;
            // with selections left, just the one view is removed.
            if (selectedNames.size == 0) {
                binding.sectionLayout.removeView(placeholderView)
                binding.sectionLayout.invalidate()
                ViewUtils.hide(binding.addImageMain)
            }
        }
    }
}
