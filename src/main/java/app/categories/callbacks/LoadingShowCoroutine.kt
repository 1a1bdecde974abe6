/*
 * Shows the viewer's progress overlay with the given text; HideLoadingCoroutine hides it and
 * clears the text again.
 */
package app.categories.callbacks

import android.view.View
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer

class LoadingShowCoroutine(private val viewer: FullscreenImageViewer, private val text: String) {
    fun run() {
        viewer.binding.progressLayout.visibility = View.VISIBLE
        viewer.binding.progressText.text = text
    }
}
