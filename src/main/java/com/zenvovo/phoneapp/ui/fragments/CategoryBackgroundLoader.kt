/*
 * Picks one file from the category's cache directory on the IO dispatcher, then passes its path to
 * the customize screen. The path decides whether the screen plays it as a video or as a picture.
 */
package com.zenvovo.phoneapp.ui.fragments

import app.callscreen.CacheFiles
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.ViewUtils

/**
 * Shows one file of the call-screen category in the customize preview, a video or a picture; a
 * category with no downloaded files leaves the preview as it is.
 */
suspend fun loadCategoryBackground(categoryName: String?, screen: CustomizeCallScreen) {
    if (categoryName.isNullOrEmpty()) return
    val file = withContext(Dispatchers.IO) {
        CacheFiles.pickRandomImage(File(CacheFiles.getCategoryDir(categoryName)).listFiles())
    } ?: return
    // Execution is back on the caller's dispatcher here, after withContext returns, so the screen
    // calls run there.
    if (ViewUtils.isVideo(file.absolutePath)) screen.playVideo(file.absolutePath) else screen.playImage(file.absolutePath)
}
