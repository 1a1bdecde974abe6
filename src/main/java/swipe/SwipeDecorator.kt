/*
 * Builder holds one frame's canvas, row, offset and action state, and decorate paints onto that
 * canvas with the colours and labels it is given.
 */
package swipe

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Paints what a swiped list row uncovers: a coloured band with the action's label. */
object SwipeDecorator {

    class Builder(
        val canvas: Canvas,
        val recyclerView: RecyclerView,
        val viewHolder: RecyclerView.ViewHolder,
        val dX: Float,
        val actionState: Int,
    ) {
        /**
         * A swipe to the right uncovers the start side ([cStart], [sTxt] in [txtS]); a swipe to the
         * left the end side ([cEnd], [eTxt] in [txt]). The tints are for the labels' icons, which
         * these rows do not have.
         */
        fun decorate(cStart: Int, cEnd: Int, txt: Int, txtS: Int, sTxt: String, eTxt: String, iTint: Int, iTintS: Int) {
            // Only a swipe with a real offset is painted; drags and rows at rest draw nothing.
            if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || dX == 0f) return
            val item = viewHolder.itemView
            val toRight = dX > 0
            // The band covers only the strip that is uncovered. For example, dX 120 gives left to
            // left+120, and dX -120 gives right-120 to right.
            val band = if (toRight) Rect(item.left, item.top, item.left + dX.toInt(), item.bottom)
            else Rect(item.right + dX.toInt(), item.top, item.right, item.bottom)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = if (toRight) cStart else cEnd
            canvas.drawRect(band, paint)
            paint.color = if (toRight) txtS else txt
            // The label is 14sp converted to pixels, so it follows the user's font size.
            paint.textSize = 14f * recyclerView.resources.displayMetrics.scaledDensity
            val label = if (toRight) sTxt else eTxt
            val margin = 16f * recyclerView.resources.displayMetrics.density
            // The label sits 16dp in from the row's outer edge; on a left swipe its measured width
            // is subtracted so that it ends there.
            val x = if (toRight) band.left + margin else band.right - margin - paint.measureText(label)
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the text is centred on the band.
            canvas.drawText(label, x, band.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }
}
