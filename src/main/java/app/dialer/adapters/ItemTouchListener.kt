package app.dialer.adapters

import android.view.MotionEvent
import android.view.View

// While dragging is enabled, a move event starts dragging this row.
class ItemTouchListener(private val owner: FavouritesAdapter, private val holder: FavouritesAdapter.ContactTextHolder) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // When dragging is off, the event is consumed before the view's own touch handling.
        if (!owner.dragEnabled) return true
        if (event.action == MotionEvent.ACTION_MOVE) owner.callback?.let { cb -> cb.owner.dragNDropCallBack?.invoke(); cb.owner.touchHelper?.t(holder) }
        // False lets the view keep handling the move.
        return false
    }
}
