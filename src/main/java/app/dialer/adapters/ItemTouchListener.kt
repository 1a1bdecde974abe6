package app.dialer.adapters

import android.view.MotionEvent
import android.view.View

// While dragging is enabled, a move event starts dragging this row.
class ItemTouchListener(private val owner: FavouritesAdapter, private val holder: FavouritesAdapter.ContactViewHolder) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // When dragging is off, the event is consumed before the view's own touch handling.
        if (!owner.dragEnabled) return true
        if (event.action == MotionEvent.ACTION_MOVE) owner.dragCallback.let { cb -> cb.owner.onOrderChanged?.invoke(); cb.owner.touchHelper.startDrag(holder) }
        // False lets the view keep handling the move.
        return false
    }
}
