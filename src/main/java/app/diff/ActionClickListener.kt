/*
 * Routes a row click to one of three handlers picked by the integer kind given at construction,
 * casting the untyped target and payload to the types that kind expects. Kind 0 reports the tapped
 * HelpCell to the ActionListAdapter listener, kind 1 opens a contact address in maps, and every
 * other kind passes a category row to the adapter's add handler.
 */
package app.diff

import android.view.View
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import utils.ViewUtils
import contacts.AddressHolder

// Click listener shared by the action list rows, the contact detail address row
// and the category list rows.
class ActionClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = target as app.diff.ActionListAdapter
                val holder = payload as app.diff.ActionListAdapter.ActionViewHolder
                // The position is read when the click happens, not when the listener is built, so
                // the item matches the row's current place in the list.
                val pos = holder.adapterPosition
                val item = adapter.items[pos]
                adapter.listener.onItemSelected(app.diff.ActionListAdapter.ActionEvent.ActionItemSelected(item))
            }
            1 -> {
                val activity = target as ContactDetailActivity
                val holder = payload as AddressHolder
                ViewUtils.openInMaps(activity, holder.address)
            }
            else -> {
                val adapter = target as app.ui.adapters.CategoryAdapter
                val holder = payload as app.ui.adapters.CategoryAdapter.CategoryViewHolder
                adapter.onAddClick(adapter.items[holder.adapterPosition], holder.adapterPosition)
            }
        }
    }
}
