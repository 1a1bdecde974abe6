/*
 * The divider decoration's onDraw both draws the lines and records the RecyclerView it drew on,
 * which refresh later invalidates.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a thin divider under every row of a call list except the last one of [adapter]. The list
 * it last drew on is kept, so [refresh] can redraw it when the adapter's data changes.
 */
class ManagedCallsDivider(val adapter: RecyclerView.Adapter<*>?) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = 0x1F000000; strokeWidth = 1f }
    private var list: RecyclerView? = null

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        list = parent
        // Adapter position of the final row: with 5 items, last is 4, so rows 0 to 3 get a line; a
        // null adapter gives -1.
        val last = (adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == last) continue
            // Adding translationY keeps the line under a row while an animation is moving it.
            val y = child.bottom + child.translationY
            c.drawLine(parent.paddingLeft.toFloat(), y, (parent.width - parent.paddingRight).toFloat(), y, paint)
        }
    }

    /** Redraws the dividers after the rows changed, so the last row never keeps one. */
    fun refresh() {
        list?.invalidateItemDecorations()
    }
}
