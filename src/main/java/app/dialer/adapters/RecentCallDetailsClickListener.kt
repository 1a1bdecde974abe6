/*
 * On tap, sends the row's CallEntry to the event listener as either an ItemEvent or a CallEvent,
 * depending on whether the entry is tied to a contact.
 */
package app.dialer.adapters

import android.view.View
import app.dialer.adapters.RecentAdapter.Event
import app.models.CallEntry

class RecentCallDetailsClickListener(private val adapter: RecentAdapter, private val holder: RecentAdapter.RecentCallCompactViewHolder) : View.OnClickListener {
    override fun onClick(p0: View?) {
        holder.run {
            adapter.run {
                try {
                    (getItem(bindingAdapterPosition) as CallEntry).run call@{
                        // Both -1 and the -404 no-match marker count as no contact; for example,
                        // contactId 12 sends an ItemEvent, while -404 sends a CallEvent.
                        val isContact = contactId != -1 && contactId != -404
                        eventListener.run {
                            try {
                                if (isContact)
                                    onEvent(Event.ItemEvent(this@call)) else
                                    onEvent(Event.CallEvent(this@call))
                            } catch (e: Exception) {

                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failed position lookup or cast ends the click with no event sent.
                    return
                }
            }
        }
    }
}
