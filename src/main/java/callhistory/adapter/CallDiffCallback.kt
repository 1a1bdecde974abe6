/*
 * Lets DiffUtil compare the adapter's current calls with a new list: rows match by id and count as
 * unchanged when the entries are equal.
 */
package callhistory.adapter

import app.models.CallEntry

import androidx.recyclerview.widget.DiffUtil

/**
 * The old list is read from adapter.calls on every callback, so the diff must be computed before
 * calls is replaced by newCalls.
 */
class CallDiffCallback(
    val adapter: CallHistoryAdapter,
    val newCalls: ArrayList<CallEntry>
) : DiffUtil.Callback() {
    override fun getNewListSize() = newCalls.size
    override fun getOldListSize() = adapter.calls.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = adapter.calls[oldItemPosition]
        val new = newCalls[newItemPosition]
        return old == new
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = adapter.calls[oldItemPosition]
        val new = newCalls[newItemPosition]
        return old.id == new.id
    }
}
