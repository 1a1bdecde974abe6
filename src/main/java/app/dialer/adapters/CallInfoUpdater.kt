/*
 * Callable that looks up a call's contact and stores it in the adapter's pendingMap, keyed by
 * phone number. It then launches UpdateRecentInfoCoroutine on the main dispatcher to copy the
 * result into the call and rebind the holder.
 */
package app.dialer.adapters

import androidx.recyclerview.widget.RecyclerView
import app.models.CallEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CallInfoUpdater(private val adapter: RecentAdapter, private val call: CallEntry, private val holder: RecyclerView.ViewHolder): () -> Unit {
    override fun invoke() {
        adapter.run {
            call.run {
                // The lookup runs on the calling thread whenever the entry is absent or null, so a
                // number with no match is looked up again on each invoke.
                if (pendingMap[phoneNumber] == null) pendingMap[phoneNumber] = imageLoader.findContact(phoneNumber)
                CoroutineScope(Dispatchers.Main).launch { UpdateRecentInfoCoroutine(adapter, call, holder).run() }
            }
        }
    }
}
