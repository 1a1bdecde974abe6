/*
 * Hides the viewer's progress overlay and clears its text, undoing LoadingShowCoroutine.
 */
package app.categories.callbacks

import android.view.View
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer

class HideLoadingCoroutine(private val viewer: FullscreenImageViewer) {
    fun run() {
        viewer.binding.progressLayout.visibility = View.GONE
        viewer.binding.progressText.text = ""
    }
}
