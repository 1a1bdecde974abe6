package app.categories.callbacks

import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Saves a custom category with its photos in the database and refreshes the UI.
 *
 * @property categories Parent [AddCategories] activity.
 * @property category [Categories] object to save.
 */

class SaveCustomCategoryCoroutine(private val categories: AddCategories, private val category: Categories) {
    /**
     * Meant to run off the main thread; the database write happens here, and only the reload is
     * moved back to Main.
     */
    fun saveCustomCategory() = run()

    fun run() {
        categories.apply {
            // Passes the activity's whole unsplashPhotos map along with the category.
            categoriesViewModel.addCategoryWithPhotos(category, unsplashPhotos)
            lifecycleScope.launch(Dispatchers.Main) { SaveCustomCategoryReloadCoroutine(categories).run() }
        }
    }

    /**
     * Reloads categories after saving.
     */
    class SaveCustomCategoryReloadCoroutine(private val categories: AddCategories) {
        /**
         * Reloads the UI after the save, so it must run on Main.
         */
        fun run() {
            categories.reloadCategories()
        }
    }
}
