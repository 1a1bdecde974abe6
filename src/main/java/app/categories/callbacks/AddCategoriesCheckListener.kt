package app.categories.callbacks

import android.widget.RadioGroup
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import utils.closeKeyboard
import utils.ViewUtils

/**
 * Listens for category type changes.
 *
 * - Shows the custom layout only while the custom option is checked.
 * - Clears selected names for the user-created option and updates the title text.
 */
class AddCategoriesCheckListener(private val activity: AddCategories) : RadioGroup.OnCheckedChangeListener {
    /**
     * Fires on every check change, so both branches must set the title; otherwise the user-created
     * title would stay after switching back.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        closeKeyboard(activity)

        val customLayout = activity.binding.customLayout
        // The custom layout is visible only while the custom option is checked and hidden for
        // every other id.
        ViewUtils.setVisible(customLayout, checkedId == R.id.rbCustom)

        if (checkedId == R.id.rbUserCreated) {
            activity.selectedNames.clear()
            activity.resetCustomSelection()
            activity.binding.titleText.setText(R.string.title_select_create)
        } else {
            activity.binding.titleText.setText(R.string.addCategories_title)
        }
    }
}
