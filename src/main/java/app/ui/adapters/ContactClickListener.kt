/*
 * Passes the tapped row's CallerInfo to ContactsAdapter.onItemClick; any exception, such as
 * indexing with NO_POSITION (-1), is printed and swallowed, so the tap does nothing.
 */
package app.ui.adapters

import android.view.View

class ContactClickListener(
    private val adapter: ContactsAdapter,
    private val holder: ContactsAdapter.ContactViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            val item = adapter.currentList[holder.adapterPosition]
            adapter.onItemClick.invoke(item)
            Result.success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(e)
        }
    }
}
