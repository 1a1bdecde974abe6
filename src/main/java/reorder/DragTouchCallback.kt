/*
 * Tells ItemTouchHelper to allow dragging but not swiping, and reports each step and the release
 * to the adapter.
 */
package reorder

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-only touch callback for a [DragAdapter]: rows move up and down, and also sideways in a
 * [grid]. Drags start from a handle (startDrag), not a long press; rows are not swiped.
 */
class DragTouchCallback(private val adapter: DragAdapter, private val grid: Boolean) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // START or END is added only for grids. A plain list gets vertical moves only.
        val horizontal = if (grid) ItemTouchHelper.START or ItemTouchHelper.END else 0
        // The second argument is the swipe flags, and 0 turns swiping off.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or horizontal, 0)
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Called for every position the row passes, so one drag can report several moves in a row.
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells ItemTouchHelper the move took place, so it keeps tracking the new
        // position.
        return true
    }

    /**
     * Never called, because the swipe flags are 0.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // super restores the row view's drag state before the adapter is told.
        super.clearView(recyclerView, viewHolder)
        // Called once at the end of every drag, after the last onItemMove.
        adapter.onDetached()
    }
}
