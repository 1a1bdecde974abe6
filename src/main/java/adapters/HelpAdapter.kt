/*
 * A RecyclerView adapter over a fixed list of HelpItem objects. Each row is a single TextView,
 * inflated from item_help, that shows the item's title. A click is wrapped in an Action.ItemClick
 * that carries the bound item and is passed to the listener given at construction.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvovo.phoneapp.R
import models.HelpItem

/** The help questions; a click on one hands it to [listener], which shows the answer. */
class HelpAdapter(
    private val items: List<HelpItem>,
    private val context: Context,
    private val listener: Listener
) : RecyclerView.Adapter<HelpAdapter.Holder>() {

    interface Listener {
        fun onItemClicked(modifiedHolder: Action.ItemClick)
    }

    sealed class Action {
        class ItemClick(val item: HelpItem) : Action()
    }

    /**
     * The holder's itemView is this TextView, so the root of item_help must be a TextView or the
     * cast in onCreateViewHolder throws.
     */
    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_help, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        /**
         * The click closure captures the item bound at that moment, not the adapter position.
         */
        holder.itemView.setOnClickListener { listener.onItemClicked(Action.ItemClick(item)) }
    }

    override fun getItemCount() = items.size
}
