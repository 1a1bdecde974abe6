package previews

import app.callscreen.CallScreenSettingsHolder

/** The saved call-screen picture the layout previews sit on; null when the background is not an image. */
fun getBackgroundUri(): String? =
    CallScreenSettingsHolder.loadCallConfig().let { if (it.mediaType == "MEDIA_IMAGE") it.mediaPath else null }
