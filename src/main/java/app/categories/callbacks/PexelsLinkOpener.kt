/*
 * Invoked with a link type and the tapped video; one URL is chosen and handed to
 * ViewUtils.openProfile.
 */
package app.categories.callbacks

import android.content.Context
import constants.ApiConstants
import pexels.video.Video
import utils.ViewUtils

/**
 * Pexels credit links of a category's photo grid: the author's page for "OPEN_PROFILE" when the
 * video has one, the default Pexels profile otherwise.
 */
class PexelsLinkOpener(private val context: Context) : (String, Video?) -> Unit {
    override fun invoke(type: String, video: Video?) {
        // A null video or a null userUrl also falls back to DEFAULT_PROFILE_URL.
        val url = if (type == "OPEN_PROFILE") video?.userUrl ?: ApiConstants.DEFAULT_PROFILE_URL else ApiConstants.DEFAULT_PROFILE_URL
        ViewUtils.openProfile(context, url)
    }
}
