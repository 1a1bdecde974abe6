/*
 * Shows a list of HelpCell entries, each as a title and icon row, and reports taps to an
 * ActionEventListener. When each holder is created, an ActionClickListener of kind 0 is attached
 * to its root layout. At click time that listener looks up the tapped item through the public
 * items list and listener.
 */
package app.diff

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import call.settings.HelpCell
import com.zenvovo.phoneapp.R

class ActionListAdapter(
    val items: ArrayList<HelpCell>,
    context: Context,
    val listener: ActionEventListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only one event type exists, and the listener receives it carrying the selected HelpCell.
     */
    sealed class ActionEvent {
        class ActionItemSelected(val item: HelpCell) : ActionEvent()
    }

    interface ActionEventListener {
        fun onItemSelected(event: ActionEvent.ActionItemSelected)
    }

    class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.settings_title)
        val icon: ImageView = view.findViewById(R.id.icon)
        val container: LinearLayout = view.findViewById(R.id.rootView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lockscreen_action_list_item, parent, false)
        val holder = ActionViewHolder(view)
        // The listener is built once per holder, not on each bind, so a recycled holder keeps the
        // same listener and the item is found from its position when clicked.
        holder.container.setOnClickListener(
            ActionClickListener(0, this, holder)
        )
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = items[holder.adapterPosition]
        val h = holder as ActionViewHolder
        h.title.text = current.title
        // The icon field holds a drawable resource id, which is set directly on the ImageView.
        h.icon.setImageResource(current.icon)
    }
}
