/*
 * Answers every adapter notice, the whole-list change and each kind of range, with the same full
 * divider refresh, so positions and counts are ignored. The payload form of onItemRangeChanged
 * falls back to the overridden two-argument one.
 */
package app.calls

import androidx.recyclerview.widget.RecyclerView
import decoration.ManagedCallsDivider

/** Keeps [divider] in step with its adapter: any change to the rows redraws the dividers. */
class DecorationObserver(val divider: ManagedCallsDivider) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = divider.refresh()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = divider.refresh()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = divider.refresh()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = divider.refresh()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = divider.refresh()
}
