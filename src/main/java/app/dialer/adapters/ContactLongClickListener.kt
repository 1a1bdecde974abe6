/*
 * On a long press of a compact contact row, sends a LongSelectAction with the row's current
 * position and contact to the adapter's listener. A failed lookup, such as a row with no position,
 * is printed and reported, and the press is always consumed.
 */
package app.dialer.adapters

import android.view.View
import contacts.Contact
import core.ErrorReporter

class ContactLongClickListener(private val adapter: ContactAdapter, private val holder: ContactAdapter.CheckableContactHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        try { adapter.listener.onAction(ContactAdapter.ContactAction.LongSelectAction(holder.bindingAdapterPosition, adapter.getItem(holder.bindingAdapterPosition) as Contact)) } catch (e: Exception) { e.printStackTrace(); ErrorReporter.report(e) }
        return true
    }
}
