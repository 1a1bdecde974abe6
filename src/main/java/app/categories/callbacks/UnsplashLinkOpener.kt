/*
 * Invoked with a link type and the tapped photo; either branch opens a fixed Unsplash address with
 * the same referral query through ViewUtils.openUrl.
 */
package app.categories.callbacks

import android.content.Context
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import utils.ViewUtils

/**
 * Unsplash credit links of a category's photo grid: the author's profile for "OPEN_PROFILE", the
 * Unsplash home otherwise; nothing opens without a photo.
 */
class UnsplashLinkOpener(private val context: Context) : (String, UnsplashPhoto?) -> Unit {
    override fun invoke(type: String, photo: UnsplashPhoto?) {
        if (photo == null) return
        if (type == "OPEN_PROFILE") {
            // The username is placed after "@" as it is, without any encoding.
            ViewUtils.openUrl(context, "https://unsplash.com/@" + photo.user.username + "?utm_source=Jolt&utm_medium=referral")
        } else {
            ViewUtils.openUrl(context, "https://unsplash.com/?utm_source=Jolt&utm_medium=referral")
        }
    }
}
