/*
 * On a long press of a full favourites row, sends the fragment a view event with the row's
 * contact, number view and position, unless dragging is enabled.
 */
package app.dialer.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemLongClickListener(private val owner: FavouritesAdapter, private val holder: FavouritesAdapter.ContactViewHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // A detached holder reports NO_POSITION (-1), and returning here keeps that index out of
        // the contacts lookup.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return true
        if (!owner.dragEnabled) owner.fragment.onEvent(FavouritesAdapter.Event.ViewEvent(owner.contacts[holder.bindingAdapterPosition], holder.numberView, holder.bindingAdapterPosition))
        return true
    }
}
