/*
 * Routes the choice made in the add-category dialog to a screen: the photo option starts
 * AddCategories and the video option starts AddCategoriesVideos, each with a plain intent and no
 * extras.
 */
package app.categories.callbacks

import android.content.Intent
import app.contactpicker.AddCategoryVideoDialog
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import com.zenvovo.phoneapp.ui.activities.background.AddCategoriesVideos
import com.zenvovo.phoneapp.ui.activities.background.CategoriesActivity

class CategoryTypeClickListener(
    private val activity: CategoriesActivity
): AddCategoryVideoDialog.AddCategoryListener {
    override fun onOptionSelected(clicked: AddCategoryVideoDialog.CategoryClick) {
        // Used as a statement, so any other CategoryClick value starts nothing.
        when(clicked){
            is AddCategoryVideoDialog.CategoryClick.PhotoAddClick -> {
                activity.startActivity(
                    Intent(activity, AddCategories::class.java)
                )
            }
            is AddCategoryVideoDialog.CategoryClick.VideoAddClick -> {
                activity.startActivity(
                    Intent(activity, AddCategoriesVideos::class.java)
                )
            }
        }
    }
}
