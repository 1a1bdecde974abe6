/*
 * Opens an Unsplash page for a clicked photo: the photographer's profile when the click type is
 * OPEN_PROFILE, otherwise the Unsplash home page, both with referral query parameters.
 */
package app.categories.callbacks

import utils.ViewUtils
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto

class UnsplashPhotoClickHandler(
    private val viewer: FullscreenImageViewer
) : Function2<String, UnsplashPhoto?, Unit> {

    override fun invoke(type: String, imageData: UnsplashPhoto?) {
        // A null photo opens no page at all.
        if (imageData != null) {
            if (type == "OPEN_PROFILE") {
                ViewUtils.openUrl(
                    viewer,
                    "https://unsplash.com/@" + imageData.user.username + "?utm_source=Jolt&utm_medium=referral"
                )
            } else {
                ViewUtils.openUrl(viewer, "https://unsplash.com/?utm_source=Jolt&utm_medium=referral")
            }
        }
    }
}
