/*
 * Routes a row click by kind. Kind 0 is a favourites row, which sends a contact event to the
 * fragment unless dragging is enabled. Any other kind treats the owner as a personalization menu
 * adapter and passes the clicked item to its click callback.
 */
package app.dialer.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.PersonalizationMenuAdapter
import core.ErrorReporter

class HolderClickListener2(private val owner: RecyclerView.Adapter<*>, private val holder: RecyclerView.ViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) { // FavouritesAdapter call row
            val helper = owner as FavouritesAdapter
            if (!helper.dragEnabled) {
                try { val cl = FavouritesAdapter.Event.ContactEvent(helper.contacts[holder.bindingAdapterPosition]); helper.fragment.onEvent(cl) } catch (e: Exception) { e.printStackTrace(); ErrorReporter.report(e) }
            }
            return
        }
        // The holder parameter is shadowed here by its cast form. A non-menu adapter or holder
        // would make these casts throw, and nothing catches that.
        val adapter = owner as PersonalizationMenuAdapter; val holder = holder as PersonalizationMenuAdapter.MenuViewHolder
        val cl = adapter.currentList[holder.bindingAdapterPosition]
        // The callback is cast to accept Any, so the list item is passed without a type check.
        @Suppress("UNCHECKED_CAST") val onMenuClick = adapter.onMenuClick as Function1<Any, Unit>; onMenuClick.invoke(cl)
    }
}
