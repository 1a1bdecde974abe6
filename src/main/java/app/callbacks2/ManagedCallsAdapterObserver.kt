/*
 * Clears the sticky-header decoration's header cache whenever the adapter reports a whole-list
 * change.
 */
package app.callbacks2

import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration

/** Keeps the managed-calls day headers in step with the list: a data change drops the cached headers. */
class ManagedCallsAdapterObserver(
    private val decoration: StickyHeaderDecoration,
) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        // Only the whole-list onChanged is overridden; item-range notices leave the cache as it
        // is.
        decoration.clearHeaderCache()
    }
}
