/*
 * Handles a long press on a compact favourites row: unless dragging is enabled, it sends the
 * fragment a view event with that row's contact, its third image view and its position.
 */
package app.dialer.adapters

import android.view.View
import core.ErrorReporter

class CallLongClickListener(private val owner: FavouritesAdapter, private val holder: FavouritesAdapter.CompactViewHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (!owner.dragEnabled) {
            try { owner.fragment.onEvent(FavouritesAdapter.Event.ViewEvent(owner.contacts[holder.bindingAdapterPosition], holder.binding.imageThird, holder.bindingAdapterPosition)) } catch (e: Exception) { e.printStackTrace(); ErrorReporter.report(e) }
        }
        // Returning true consumes the long press even while dragging, so no click follows it.
        return true
    }
}
