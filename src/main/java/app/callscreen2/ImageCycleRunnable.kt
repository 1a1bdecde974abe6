/*
 * Hides the image at firstIndex, shows the one at secondIndex, then passes the views, the handler
 * and the same timings to CallAnswerFragment.animateCarouselStep, with secondIndex as the new
 * current image.
 */
package app.callscreen2

import android.os.Handler
import android.view.View
import android.widget.ImageView

class ImageCycleRunnable(
    private val imageViews: List<ImageView>,
    private val firstIndex: Int,
    private val secondIndex: Int,
    private val handler: Handler,
    private val hideDelay: Long,
    private val showDelay: Long,
    private val period: Long
) : Runnable {
    override fun run() {
        val views = imageViews
        val currentHandler = handler
        views[firstIndex].visibility = View.INVISIBLE
        views[secondIndex].visibility = View.VISIBLE
        CallAnswerFragment.animateCarouselStep(views, currentHandler, hideDelay, showDelay, period, secondIndex)
    }
}
