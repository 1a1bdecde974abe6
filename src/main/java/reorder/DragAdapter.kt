package reorder

/** An adapter whose rows can be reordered by dragging. */
interface DragAdapter {
    /** A dragged row moved from [fromPosition] to [toPosition]. */
    fun onItemMove(fromPosition: Int, toPosition: Int)

    /** The drag ended and the row was let go. */
    fun onDetached()
}
