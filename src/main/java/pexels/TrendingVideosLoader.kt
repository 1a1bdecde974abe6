/*
 * Fetches the next page of trending videos for the picker's category and appends them to the
 * picker's grid. It sets isLoading and shows the loader first. On success it advances currentPage,
 * adds the videos to selectedVideos, and either diffs them into the existing adapter or builds the
 * grid the first time. A null response, a failed status or a null body shows a generic error
 * message instead. On every path that returns normally, the loader is hidden and isLoading is
 * cleared at the end.
 */
package pexels

import app.ui.adapters.VideoDiffCallback
import app.ui.adapters.VideoGridAdapter
import android.widget.ProgressBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import helpers.RemoteConfig
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.pexels.ui.activities.PexelVideoPicker
import utils.ViewUtils

class TrendingVideosLoader(
    private val picker: PexelVideoPicker,
) {
    suspend fun load() {
        picker.isLoading = true
        picker.findViewById<ProgressBar>(R.id.bookmark_loader)?.let { ViewUtils.show(it) }
        val page = picker.viewModel.repository.getTrendingVideos(picker.currentPage, picker.categoryName)
        if (page == null) {
            RemoteConfig.showMessage(
                picker,
                picker.getString(R.string.something_went_wrong_please_try_again),
            )
        } else if (page.isSuccessful) {
            val pexelVideoResponse = page.body()
            if (pexelVideoResponse != null) {
                if (!pexelVideoResponse.videos.isNullOrEmpty()) {
                    // The page only advances when videos arrived, so an empty result requests the
                    // same page next time.
                    picker.currentPage++
                    picker.selectedPosition = pexelVideoResponse.totalResults ?: 0
                    picker.selectedVideos.addAll(pexelVideoResponse.videos)

                    val currentAdapter = picker.binding.customVideosList.adapter
                    if (currentAdapter != null && currentAdapter.itemCount != 0) {
                        // The list already shows items: apply the new ones through a diff
                        picker.selectionAdapter?.let { adapter ->
                            val diffCallback =
                                VideoDiffCallback(adapter, picker.selectedVideos)
                            val psDiffResult = DiffUtil.calculateDiff(diffCallback)
                            adapter.images = picker.selectedVideos
                            // Dispatching after images is set means rows rebound by the diff read
                            // the new list.
                            psDiffResult.dispatchUpdatesTo(adapter)
                        }
                    } else {
                        // On the first load or with an empty list, a fresh two-column grid and
                        // adapter are attached, with handlers for profile links and grid clicks.
                        // The adapter is also stored in selectionAdapter so later pages can be
                        // diffed into it.
                        picker.binding.customVideosList.layoutManager =
                            GridLayoutManager(picker, 2)
                        val adapter =
                            VideoGridAdapter(
                                picker,
                                picker.maxVideos,
                                picker.selectedVideos,
                                ProfileLinkHandler(picker),
                                GridClickHandler(picker),
                            )
                        picker.selectionAdapter = adapter
                        picker.binding.customVideosList.adapter = adapter
                    }
                }
            } else {
                RemoteConfig.showMessage(
                    picker,
                    picker.getString(R.string.something_went_wrong_please_try_again),
                )
            }
        } else {
            RemoteConfig.showMessage(
                picker,
                picker.getString(R.string.something_went_wrong_please_try_again),
            )
        }
        picker.findViewById<ProgressBar>(R.id.bookmark_loader)?.let { ViewUtils.hide(it) }
        picker.isLoading = false
    }
}
