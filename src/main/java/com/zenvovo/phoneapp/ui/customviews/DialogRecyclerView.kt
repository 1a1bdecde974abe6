/*
 * Draws two MaterialDivider views in the RecyclerView's overlay, which the RecyclerView does not
 * measure or lay out, so this class does both itself. onMeasure sizes the dividers against the
 * list's current width and height. onLayout then places the top one just below the top padding and
 * the bottom one against the bottom edge. After that, onScrolled only switches their visibility.
 */
package com.zenvovo.phoneapp.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDivider
import com.zenvovo.phoneapp.R
import utils.logError

/**
 * Draws dividers over the top and bottom edges of the list, each one hidden while the list
 * is scrolled fully to that end.
 */
class DialogRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    val topDivider: MaterialDivider = MaterialDivider(context, null)
    val bottomDivider: MaterialDivider = MaterialDivider(context, null)
    /**
     * Pixel size of the dialog vertical padding, or 0 if the lookup throws; used both as the
     * list's top padding and as the top divider's offset.
     */
    val topPadding:Int

    init {
        topPadding =
            try {
                context.resources.getDimensionPixelSize(R.dimen.m3_dialog_vertical_padding)
            }catch (e: Exception){
                logError("dimen".plus(" load failed"))
                e.printStackTrace()
                0
            }

        // Only the top padding is replaced; the left, right and bottom padding stay as they were.
        setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
        // With no overscroll effect, nothing is drawn past the ends where the dividers sit.
        overScrollMode = OVER_SCROLL_NEVER
        val overlay = getOverlay()
        // Overlay views are drawn above the items, so the dividers cover the rows beneath them.
        overlay.add(topDivider)
        overlay.add(bottomDivider)
    }

    // Updates the dividers from the completely visible item range.
    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Needs a LinearLayoutManager; the cast throws for any other layout manager or none.
        val lm = layoutManager as LinearLayoutManager

        // Less than 1 covers position 0 and also -1, which is returned when no item is fully
        // visible, so the top divider is hidden in both cases.
        val atTop = lm.findFirstCompletelyVisibleItemPosition() < 1
        topDivider.visibility = if (atTop) INVISIBLE else VISIBLE

        // With an empty adapter, itemCount - 1 is -1, which matches the -1 returned for no visible
        // item, so the bottom divider is hidden.
        val atBottom = lm.findLastCompletelyVisibleItemPosition() == lm.itemCount - 1
        bottomDivider.visibility = if (atBottom) INVISIBLE else VISIBLE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val topLeft = left
        val topTop = topPadding
        val topRight = right
        // For example, a topPadding of 24 and a divider height of 2 give a top divider spanning 24
        // to 26.
        val topBottom = topTop + topDivider.measuredHeight
        topDivider.layout(topLeft, topTop, topRight, topBottom)

        val bottomLeft = left
        // Bottom edge is measuredHeight, so the divider takes the last measuredHeight minus
        // divider-height pixels.
        val bottomTop = measuredHeight - bottomDivider.measuredHeight
        val bottomRight = right
        bottomDivider.layout(bottomLeft, bottomTop, bottomRight, measuredHeight)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        measureDivider(topDivider)
        measureDivider(bottomDivider)
    }

    /**
     * getChildMeasureSpec with zero padding turns the divider's layout width and height into specs
     * against an exact spec of this list's current size.
     */
    fun measureDivider(divider: MaterialDivider) {
        val dividerWidthSpec = ViewGroup.getChildMeasureSpec(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            0,
            divider.layoutParams.width
        )
        val dividerHeightSpec = ViewGroup.getChildMeasureSpec(
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
            0,
            divider.layoutParams.height
        )
        divider.measure(dividerWidthSpec, dividerHeightSpec)
    }
}
