package app.categories.callbacks

import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Saves a category with its photos in the database and refreshes the UI.
 *
 * @property categories Parent [AddCategories] activity.
 * @property category [Categories] object to save.
 */
class SaveCategoryCoroutine(private val categories: AddCategories, private val category: Categories) {
    /**
     * Meant to run off the main thread; the write happens here and only the reload is moved back
     * to Main.
     */
    fun run() {
        categories.apply {
            // Hands over the whole unsplashPhotos map, not just this category's photos.
            categoriesViewModel.addCategoryWithPhotos(category, unsplashPhotos)
            lifecycleScope.launch(Dispatchers.Main) { SaveCategoryReloadCoroutine(categories).run() }
        }
    }

    /**
     * Reloads categories after saving.
     */
    class SaveCategoryReloadCoroutine(private val categories: AddCategories) {
        /**
         * Touches the UI, so it must run on Main, as it is launched from run.
         */
        fun run() {
            categories.reloadCategories()
        }
    }
}
