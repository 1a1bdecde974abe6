/*
 * Fetches a list of random photos for the query and turns a successful result into a new
 * user-owned random category. `invoke` runs the fetch in the caller's coroutine, then hands the
 * possibly null response to `RandomPhotosResultHandler` on the main thread. The handler hides the
 * loading state and shows a toast for each failure case. On success it also records each photo in
 * the activity's `unsplashPhotos` map and starts `SaveCategoryCoroutine` on the IO dispatcher.
 * That coroutine writes the category and the map, then reloads the list.
 */
package app.categories.callbacks

import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import utils.showToast
import utils.ViewUtils

/**
 * Fetches random photos from the Unsplash service and saves them as a new category.
 *
 * @property categories Parent [AddCategories] activity.
 * @property query Search query for random photos.
 */
class GetRandomPhotosCoroutine(private val categories: AddCategories, private val query: String) {
    /**
     * Same as `invoke`, kept under a descriptive name.
     */
    suspend fun getRandomPhotosForCustomCategory() = invoke()

    suspend fun invoke() {
        // A null result means no response at all; the handler reports it with the failure toast.
        val response = categories.photoServiceHolder.stateHolder.fetchRandomPhotos(query)
        // Handling goes through the activity's `lifecycleScope`, so it is dropped if the activity
        // is destroyed first.
        categories.lifecycleScope.launch(Dispatchers.Main) {
            val callback = RandomPhotosResultHandler(response, categories)
            callback.handle()
        }
    }

    /**
     * Processes API response for random photos.
     *
     * @property response API response containing photos.
     * @property categories Parent [AddCategories] activity.
     */
    class RandomPhotosResultHandler(
        private val response: Response<List<UnsplashPhoto>>?,
        private val categories: AddCategories
    ) {
        fun handle() {
            when {
                response == null -> {
                    categories.hideLoading()
                    showToast(
                        categories,
                        categories.getString(R.string.actPhotos_favPhoto_failed)
                    )
                }

                response.isSuccessful -> {
                    categories.hideLoading()
                    // Process successful response
                    response.body()?.let { unsplashPhotos ->
                        ViewUtils.logDebug("List of random photos : $unsplashPhotos")
                        val photos: MutableList<String> = ArrayList()
                        for (photo in unsplashPhotos) {
                            // The same key goes into both the map and the list. The save step can
                            // then match each name in `category_images` to its photo object.
                            categories.unsplashPhotos[ViewUtils.photoKey(photo)] = photo
                            photos.add(ViewUtils.photoKey(photo))
                        }

                        // `joinToString` uses ", " as the separator, so keys a and b are stored as
                        // "a, b".
                        val category = Categories(
                            category_images = photos.joinToString(), category_name = categories.getCategoryName()
                        )
                        category.category_owner = "category_owner_user"
                        category.category_type = "category_random"

                        // The database write runs off the main thread; `SaveCategoryCoroutine`
                        // switches back to Main to reload.
                        categories.lifecycleScope.launch(Dispatchers.IO) {
                            SaveCategoryCoroutine(categories, category).run()
                        }
                    }
                    // Shows the empty message for both a null body and an empty list.
                    if (response.body().isNullOrEmpty()) {
                        showToast(
                            categories,
                            categories.getString(R.string.actPhotos_favPhoto_empty)
                        )
                    }
                }

                else -> {
                    categories.hideLoading()
                    showToast(
                        categories, categories.getString(R.string.actPhotos_favPhoto_invalidUsername)
                    )
                }
            }
        }
    }
}
