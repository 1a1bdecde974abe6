/*
 * Forwards a tap on the add tile to CategoryAdapter.onAddClick with the tapped item and its
 * position, and ignores taps while the holder has no adapter position.
 */
package app.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AddClickListener(
    private val adapter: CategoryAdapter,
    private val holder: CategoryAdapter.AddViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val item = adapter.items[holder.adapterPosition]
        val index = holder.adapterPosition
        adapter.onAddClick.invoke(item, index)
    }
}
