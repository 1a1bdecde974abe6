/*
 * Subclasses fill items directly and must call the adapter's notify methods themselves, because
 * the list sends no change events. Creating holders is left to subclasses.
 */
package app.base

import androidx.recyclerview.widget.RecyclerView

/** Adapter over a fixed item list; each row gets its item and the shared listener on bind. */
abstract class BaseListAdapter<T, L, VH : BaseViewHolder<T, L>>(val listener: L) : RecyclerView.Adapter<VH>() {
    val items = ArrayList<T>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position], listener)
}
