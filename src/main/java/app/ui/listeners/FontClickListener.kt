/*
 * Resolves the row's adapter position at tap time and passes the font at that index in currentList
 * to the adapter.
 */
package app.ui.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.FontAdapter

/** A tap on a font row: hands the row's font to the adapter's callback. */
class FontClickListener(
    val adapter: FontAdapter,
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val position = holder.bindingAdapterPosition
        // Ignores taps on a row that has no position.
        if (position == RecyclerView.NO_POSITION) return
        adapter.onItemClick(adapter.currentList[position])
    }
}
