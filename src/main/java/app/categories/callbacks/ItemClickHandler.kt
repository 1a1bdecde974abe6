/*
 * Routes two-argument click events to one of two behaviours, chosen by `type`. With type 0 the
 * host must be `AddCategoriesVideos`. There, the "CAT_ADD" action opens the video picker, capped
 * at ten videos, and any other action opens the full-screen viewer. Any other type expects a
 * `FullscreenImageViewer` and opens a profile URL. The casts throw if host or arguments do not
 * match the type.
 */
package app.categories.callbacks

import android.content.Intent
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.pexels.ui.activities.PexelVideoPicker
import com.zenvovo.phoneapp.ui.activities.background.AddCategoriesVideos
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer
import app.ui.base.BaseActivity
import constants.ApiConstants
import utils.hideKeyboard
import utils.showToast
import utils.ViewUtils
import pexels.video.Video

/**
 * Handles item click events for video category management.
 *
 * Launches video selection or full-screen image viewer based on item/action,
 * or opens a profile from the full-screen viewer.
 *
 * @property host The hosting activity.
 * @property type Selects which of the two handlers runs.
 */
class ItemClickHandler(private val host: BaseActivity,
                       private val type: Int): (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> {
                val activity = host as AddCategoriesVideos
                val action  = p1 as String
                val position = p2 as Int
                // "CAT_ADD" is the entry `VideosCheckListener` puts ahead of `categoryNames` in
                // the list.
                if (action == "CAT_ADD") {
                    if (activity.getCategoryNameInput().isEmpty()) {
                        hideKeyboard(activity)
                        showToast(
                            activity,
                            activity.getString(R.string.seActPh_noCatError)
                        )
                    } else if (activity.selectedVideos.size < 10) {
                        val intent = Intent(activity, PexelVideoPicker::class.java)
                        intent.putExtra("CAT_NAME", activity.getCategoryNameInput())
                        intent.putExtra("MAX_VIDEOS", 10)
                        activity.pickVideosLauncher.launch(intent)
                    } else {
                        showToast(
                            activity,
                            activity.getString(R.string.error_maxPhotos, 10)
                        )
                    }
                } else {
                    val intent = Intent(activity, FullscreenImageViewer::class.java)
                    intent.putExtra("images", ArrayList(activity.categoryNames))
                    // Index 0 of the list holds the "CAT_ADD" entry, so adapter position 3 opens
                    // `categoryNames` index 2.
                    intent.putExtra("start_position", position - 1)
                    intent.putExtra("should_center_crop", true)
                    activity.startActivity(intent)
                }
            }

            else -> {
                val activity = host as FullscreenImageViewer
                val eventName  = p1 as String
                // A null video falls back to the default profile URL below.
                val video = p2 as Video?
                if (eventName == "OPEN_PROFILE") {
                    ViewUtils.openProfile(
                        activity, video?.userUrl ?: ApiConstants.DEFAULT_PROFILE_URL
                    )
                } else {
                    // Any event other than "OPEN_PROFILE" always opens the default profile.
                    ViewUtils.openProfile(
                        activity, ApiConstants.DEFAULT_PROFILE_URL
                    )
                }
            }
        }
    }
}
