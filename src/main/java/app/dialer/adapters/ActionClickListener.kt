/*
 * Routes one view click to one of three adapters, chosen by the kind code given at construction: 0
 * for the recents list, 1 for the rewards list, any other value for the generic item list. The
 * payload is cast to the holder or item type that kind expects, and these casts sit outside any
 * try, so a mismatched pair throws on click.
 */
package app.dialer.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialer.adapters.RecentAdapter.Event
import app.items.ListItem
import app.lists.ItemListAdapter
import app.models.CallEntry
import app.ui.adapters.RewardsAdapter

class ActionClickListener(private val target: RecyclerView.Adapter<*>, private val payload: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (kind) {
            0 -> payload.let { payload ->
                payload as RecentAdapter.RecentCallViewHolder

                (target as RecentAdapter).run {
                    try {
                        // In selection mode a tap toggles the row's checked state instead of
                        // opening it, and any exception from the lookup or the event is dropped by
                        // the empty catch.
                        if (selectionMode) {
                            toggleItemChecked(payload.bindingAdapterPosition)
                        } else {
                            eventListener.onEvent(Event.ClickEvent(getItem(payload.bindingAdapterPosition) as CallEntry))
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            1 -> payload.let { payload ->
                payload as RewardsAdapter.RewardsViewHolder

                (target as RewardsAdapter).run {
                    onItemClick.invoke(currentList[payload.bindingAdapterPosition])
                }
            }
            else -> payload.let { payload ->
                payload as ListItem

                (target as ItemListAdapter).run {
                    // itemListener is nullable, so the tap does nothing when no listener is set;
                    // only payload.value is passed on.
                    itemListener?.onItemSelected(payload.value)
                }
            }
        }
    }
}
