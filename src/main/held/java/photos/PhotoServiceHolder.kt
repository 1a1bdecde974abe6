package photos

import androidx.lifecycle.ViewModel
import app.photo.DownloadHelper

/** Keeps one Unsplash client for the add-category screen across configuration changes. */
class PhotoServiceHolder : ViewModel() {
    val service = DownloadHelper()
}
