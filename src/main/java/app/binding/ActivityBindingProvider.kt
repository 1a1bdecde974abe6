/*
 * Builds, on each call, either a notes adapter for a search fragment or an inflated tabs binding
 * for an activity, and [kind] picks which one.
 */
package app.binding

import app.contacts.callbacks.DialogCallbacks
import app.ui.adapters.NotesAdapter
import app.ui.binding.ActivityTabsBinding
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesSearchFragment
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity

/** Lazy providers for an adapter and a view binding, selected by [kind]. */
class ActivityBindingProvider(val owner: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Kind 0 needs a NotesSearchFragment owner or the cast throws, and requireContext throws
        // if that fragment is not attached; the adapter's last callback does nothing.
        0 -> { val searchFragment = owner as NotesSearchFragment; NotesAdapter(searchFragment.requireContext(), DialogCallbacks(searchFragment, 3)::invoke) {} }
        else -> { val activity = owner as TabsActivity; ActivityTabsBinding.inflate(activity.layoutInflater) }
    }
}
