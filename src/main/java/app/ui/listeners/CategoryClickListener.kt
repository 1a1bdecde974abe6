/*
 * Resolves the tapped tile's position at tap time, so items that moved since binding still map to
 * the right entry.
 */
package app.ui.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.CategoryAdapter

/** A tap on a category tile: hands the tile's item and position to the adapter's callback. */
class CategoryClickListener(
    val kind: Int,
    val adapter: CategoryAdapter,
    val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val position = holder.bindingAdapterPosition
        // Skips taps while the holder has no position, which would otherwise index items with -1.
        if (position == RecyclerView.NO_POSITION) return
        adapter.onAddClick(adapter.items[position], position)
    }
}
