/*
 * Opens a link for a video event: the video's own url when the type is OPEN_PROFILE, and the
 * Pexels home page for any other type. A null video opens nothing.
 */
package pexels

import com.zenvovo.phoneapp.modules.pexels.ui.activities.PexelVideoPicker
import pexels.video.Video
import utils.ViewUtils

class ProfileLinkHandler(
    private val activity: PexelVideoPicker,
) : (String, Video?) -> Unit {
    override fun invoke(
        type: String,
        video: Video?,
    ) {
        video?.let { pexelsVideo ->
            if (type == "OPEN_PROFILE") {
                ViewUtils.openUrl(activity, pexelsVideo.url ?: "")
            } else {
                ViewUtils.openUrl(activity, "https://www.pexels.com")
            }
        }
    }
}
