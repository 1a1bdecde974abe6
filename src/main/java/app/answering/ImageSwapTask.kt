/*
 * Runs one carousel step: it hides the image at hideIndex, shows the one at showIndex, then has
 * InCallFragment.animateCarousel continue from showIndex.
 */
package app.answering

import android.os.Handler
import android.view.View
import android.widget.ImageView

class ImageSwapTask(
    val imageViews: List<ImageView>,
    val hideIndex: Int,
    val showIndex: Int,
    val handler: Handler,
    val delayMs: Long,
    val durationMs: Long,
    val intervalMs: Long,
) : Runnable {
    override fun run() {
        imageViews[hideIndex].visibility = View.INVISIBLE
        imageViews[showIndex].visibility = View.VISIBLE
        InCallFragment.animateCarousel(imageViews, handler, delayMs, durationMs, intervalMs, showIndex)
    }
}
