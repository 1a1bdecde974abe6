/*
 * Routes grid click events from the video picker. Viewer clicks refresh the picker's selection
 * state, and limit-reached clicks show a message naming the maximum count with a long-press
 * haptic. Image clicks open a fullscreen viewer over the selected videos, starting at the clicked
 * position.
 */
package pexels

import app.ui.adapters.VideoGridAdapter.OnVideoClickListener
import app.ui.adapters.VideoGridAdapter.VideoGridClick
import android.content.Intent
import android.view.HapticFeedbackConstants
import helpers.RemoteConfig
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.pexels.ui.activities.PexelVideoPicker
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer

class GridClickHandler(
    private val activity: PexelVideoPicker,
) : OnVideoClickListener {
    override fun onClick(clicked: VideoGridClick) {
        when (clicked) {
            is VideoGridClick.ViewerClick -> {
                activity.updateSelectionState()
            }
            is VideoGridClick.LimitReachedClick -> {
                RemoteConfig.showMessage(
                    activity,
                    activity.getString(
                        R.string.maximum_videos_limit,
                        activity.maxVideos,
                    ),
                )
                // FLAG_IGNORE_GLOBAL_SETTING makes the haptic play even when haptic feedback is
                // turned off system-wide.
                activity.window.decorView
                    .performHapticFeedback(
                        HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING,
                    )
            }
            is VideoGridClick.ImageClick -> {
                val linkList = arrayListOf<String>()
                // Each selected video maps to exactly one link, or to an empty string when
                // pickVideoFile or its link is null. This keeps the list indexes matching
                // selectedVideos, so start_position points at the clicked entry.
                linkList.addAll(
                    activity.selectedVideos.map { it.pickVideoFile()?.link ?: "" },
                )
                val intent =
                    Intent(activity, FullscreenImageViewer::class.java).apply {
                        putExtra("CAT_NAME", activity.categoryName)
                        putExtra("images", linkList)
                        putExtra("start_position", clicked.position)
                        putExtra("should_center_crop", true)
                    }
                activity.startActivity(intent)
            }
        }
    }
}
