package extensions

import utils.ViewUtils

/** A stored media id (a link or path) without the quotes it may have been saved with. */
fun String.cleanId(): String = removeSurrounding("\"")

/** A Pexels media link. */
fun String.isPexelsId(): Boolean = contains("pexels")

/** An Unsplash photo link. */
fun String.isUnsplashId(): Boolean = contains("unsplash")

/** Video items get a play badge over their thumbnail. */
fun String.shouldShowBadge(): Boolean = ViewUtils.isVideo(this) || contains("vimeo")
