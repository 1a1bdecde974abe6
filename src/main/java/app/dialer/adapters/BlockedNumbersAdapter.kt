/*
 * Shows blocked numbers as text rows with a delete icon and narrows them with a search filter. The
 * constructor copies the starting list into originalList. Each filter pass searches that copy,
 * diffs the result against the current items and only then swaps items in. Click listeners are
 * wired once per holder, and row events reach BlockedClickListener, whose default onEvent passes
 * both event kinds to onItemClicked.
 */
package app.dialer.adapters

import com.zenvovo.phoneapp.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.ItemClickListener
import app.diff.BlockedClickAdapterListener
import biz.obretia.callingtunes.modules.dialer.activities.BlockedActivity
import models.BlockedNumber
import java.util.Locale

class BlockedNumbersAdapter(
    var items: ArrayList<BlockedNumber>,
    activity: BlockedActivity,
    listener: BlockedActivity
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Set from the BlockedActivity argument, so that class must implement BlockedClickListener for
     * the assignment to compile.
     */
    val listener: BlockedClickListener
    val originalList: List<BlockedNumber>
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Listeners get the holder and the adapter rather than a position, so a recycled holder needs
     * no rewiring in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simple_text_row_with_delete, parent, false)
        return BlockedViewHolder(view).apply{
            rowLayout.setOnClickListener(BlockedClickAdapterListener(1, this, this@BlockedNumbersAdapter))
            deleteButton.setOnClickListener(ItemClickListener(1, this, this@BlockedNumbersAdapter))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only ever creates BlockedViewHolder.
        val blockedNumber: BlockedNumber = items.get(holder.bindingAdapterPosition)
        val blockedHolder = holder as BlockedViewHolder

        blockedHolder.numberText.text = blockedNumber.number

    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                val filteredList: ArrayList<BlockedNumber> = ArrayList<BlockedNumber>()
                // An empty query returns a copy of the whole snapshot. Otherwise a number is kept
                // when it contains the query, case-insensitively, so query "345" keeps "123456".
                val query = constraint.toString()
                if (!query.isEmpty()) {
                    for (item in originalList) {
                        if (item.number.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))) {
                            filteredList.add(item)
                        }
                    }
                } else {
                    filteredList.clear()
                    filteredList.addAll(originalList)
                }
                val results = FilterResults()
                results.values = filteredList
                return results
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // BlockedNumbersDiffCallback reads adapter.items live as the old list, so the diff
                // must be calculated before items is replaced; swapping first would diff the new
                // list against itself.
                val newList = filterResults?.values as ArrayList<BlockedNumber>
                val diffResult = DiffUtil.calculateDiff(BlockedNumbersDiffCallback(
                    this@BlockedNumbersAdapter,
                    newList
                ))
                items = newList
                diffResult.dispatchUpdatesTo(this@BlockedNumbersAdapter)
            }
        }
    }

    /**
     * Implementers supply only onItemClicked. BlockedEvent is not sealed, so an event of any other
     * subclass matches no branch in onEvent and does nothing.
     */
    interface BlockedClickListener {
        fun onItemClicked(event: BlockedEvent.ItemClicked)

        /** A row's event: a tap, or an unblock request for its number, both go to onItemClicked. */
        fun onEvent(event: BlockedEvent) {
            when (event) {
                is BlockedEvent.ItemClicked -> onItemClicked(event)
                is BlockedEvent.Unblock -> onItemClicked(BlockedEvent.ItemClicked(event.item))
            }
        }
    }

    class BlockedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val numberText: TextView
        val deleteButton: ImageView
        val rowLayout: LinearLayout

        init {
            numberText = view.findViewById(R.id.txtTitle)
            deleteButton = view.findViewById(R.id.imgDelete)
            rowLayout = view.findViewById(R.id.rowLayout)
        }
    }

    abstract class BlockedEvent {
        class ItemClicked(val number: BlockedNumber?) : BlockedEvent() {
        }

        /** The user asked to unblock [item]; BlockedActivity confirms it with UnblockDialogBuilder. */
        class Unblock(val item: BlockedNumber) : BlockedEvent()
    }

    /**
     * toList copies, so later changes to the passed ArrayList or to items never reach
     * originalList.
     */
    init {
        this.listener = listener
        originalList = items.toList()
    }
}
