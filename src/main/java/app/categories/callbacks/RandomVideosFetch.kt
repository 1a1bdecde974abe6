/*
 * Runs as a suspend block: page 1 for the query is fetched on the caller's dispatcher, then every
 * view and list update happens on the main thread.
 */
package app.categories.callbacks

import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.background.AddCategoriesVideos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.ViewUtils

/**
 * The "random videos" option of the video-category screen: loads a page of Pexels videos for the
 * typed name, shows them as the category's videos and saves them as a new random category (as the
 * photo screen's random option does); a failed load shows a toast.
 */
class RandomVideosFetch(
    private val activity: AddCategoriesVideos,
    private val query: String,
    private val unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = activity.videosViewModel.repository.getRandomVideos(1, query)
        withContext(Dispatchers.Main) {
            // The spinner is hidden and the search button restored on success and failure alike.
            ViewUtils.gone(activity.binding.loadingCircle)
            ViewUtils.visible(activity.binding.buttonSearchTrigger)
            val videos = response?.body()?.videos
            // A null or unsuccessful response, or a null or empty video list, counts as failure
            // and leaves the selection untouched.
            if (response == null || !response.isSuccessful || videos.isNullOrEmpty()) {
                ViewUtils.showToast(activity, activity.getString(R.string.something_went_wrong_please_try_again))
                return@withContext
            }
            // The selection is replaced, not merged.
            activity.selectedVideos.clear()
            activity.selectedVideos.addAll(videos)
            // The "CAT_ADD" entry always comes first, ahead of the category names.
            val items = arrayListOf("CAT_ADD")
            items.addAll(activity.getCategoryNames())
            activity.setCustomVideos(items)
            activity.saveCategories("category_random", videos)
        }
    }
}
