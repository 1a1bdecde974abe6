/*
 * Dispatches clicks from three kinds of list cell, chosen by kind, to their adapter. Kind 0 sends
 * the SearchAdapter listener an ExtraClick for the DialerExtraCell at the holder's position. Kind
 * 1 sends the RecentAdapter listener a DeleteEvent for that row's call entry. Any other kind calls
 * AnsweringStyleAdapter.onItemClick with the item and its position. The casts on owner and holder
 * sit outside the try blocks, so a kind that does not match the adapter throws ClassCastException
 * from onClick.
 */
package callhistory.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.AnsweringStyleAdapter
import dialer.DialerExtraCell
import app.models.CallEntry as RecentCall
import app.dialer.adapters.RecentAdapter

class CellClickListener(
    val owner: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = owner as SearchAdapter
                val holder = holder as SearchAdapter.ExtraHolder
                try {
                    val adapter2 = adapter
                    val holder2 = holder
                    adapter2.listener.onEvent(
                        SearchAdapter.ClickEvent.ExtraClick(
                            adapter2.items[holder2.bindingAdapterPosition] as DialerExtraCell
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure<Unit>(e)
                }
            }

            1 -> {
                val adapter = owner as RecentAdapter
                val holder = holder as RecentAdapter.RecentCallViewHolder
                try {
                    val adapter2 = adapter
                    val holder2 = holder
                    adapter2.eventListener.onEvent(
                        RecentAdapter.Event.DeleteEvent(adapter2.getItem(holder2.bindingAdapterPosition) as RecentCall)
                    )
                } catch (ignored: Exception) {
                }
            }

            else -> {
                val adapter = owner as AnsweringStyleAdapter
                val holder = holder as AnsweringStyleAdapter.AnsweringStyleViewHolder
                // The position is read once and used both for the lookup and as the argument to
                // onItemClick, so both see the same index. An out-of-range index is swallowed by
                // the catch.
                val adapterPosition = holder.bindingAdapterPosition
                try {
                    adapter.onItemClick(adapter.items[adapterPosition], adapterPosition)
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
