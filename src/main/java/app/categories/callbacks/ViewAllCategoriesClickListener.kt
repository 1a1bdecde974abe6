package app.categories.callbacks

import android.content.Intent
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import com.zenvovo.phoneapp.ui.activities.background.AddCategoriesVideos
import com.zenvovo.phoneapp.ui.activities.background.ViewAllCaegories
import app.contactpicker.AddCategoryVideoDialog

/**
 * Listens for category click events in [AddCategoryVideoDialog].
 *
 * Launches the corresponding activity (`AddCategories` or `AddCategoriesVideos`)
 * based on the click type, passing picker mode as an intent extra.
 *
 * @property activity The [ViewAllCaegories] activity context.
 */
class ViewAllCategoriesClickListener(private val activity: ViewAllCaegories): AddCategoryVideoDialog.AddCategoryListener {
    // Handles the category click event
    override fun onOptionSelected(clicked: AddCategoryVideoDialog.CategoryClick) {
        activity.apply {
            // Both branches pass the current picker mode, so the opened screen acts as a picker
            // only when this one does.
            when (clicked) {
                is AddCategoryVideoDialog.CategoryClick.PhotoAddClick -> {
                    // Photo clicks open AddCategories.
                    startActivity(
                        Intent(
                            this,
                            AddCategories::class.java
                        ).putExtra("ACT_AS_PICKER", isPickerMode)
                    )
                }

                is AddCategoryVideoDialog.CategoryClick.VideoAddClick -> {
                    // Video clicks open AddCategoriesVideos; the sealed branches cover every click
                    // kind, so no else branch is needed.
                    startActivity(
                        Intent(
                            this,
                            AddCategoriesVideos::class.java
                        ).putExtra("ACT_AS_PICKER", isPickerMode)
                    )
                }
            }
        }
    }
}
