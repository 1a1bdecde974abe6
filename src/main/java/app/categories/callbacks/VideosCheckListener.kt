package app.categories.callbacks

import android.widget.RadioGroup
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.background.AddCategoriesVideos
import utils.hideKeyboard

/**
 * Listens for video selection changes.
 *
 * Updates the category list and clears selections when switching to the user-created option.
 *
 * @property activity The hosting [AddCategoriesVideos] activity.
 */
class VideosCheckListener(private val activity: AddCategoriesVideos) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        hideKeyboard(activity)
        // The user-created option starts from an empty list; any other option shows the add tile
        // followed by the category names.
        if (checkedId == R.id.rbUserCreated) {
            // Clear selected videos
            activity.selectedVideos.clear()
            activity.binding.textEmpty.setText(R.string.title_select_create_video)
            activity.selectedVideos.clear()
            activity.setCustomVideos(listOf<String>())
        } else {
            activity.binding.textEmpty.setText(R.string.addVideos_title_selected)
            val customVideos = ArrayList<String>()
            // "CAT_ADD" must come first: the click handler treats it as the add action and shifts
            // other positions down by one.
            customVideos.add("CAT_ADD")
            customVideos.addAll(activity.categoryNames)

            activity.setCustomVideos(customVideos.toList())
        }
    }
}
