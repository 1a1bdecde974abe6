/*
 * Creates on demand either a notes adapter wired to a notes fragment or an inflated notes binding
 * for a tab fragment; kind 0 picks the adapter and every other kind the binding.
 */
package app.binding

import androidx.fragment.app.Fragment
import app.callbacks3.ActionCallbackDispatcher
import app.dialer.calls.SwitchCallback
import app.incall.controls.NotesTabFragment
import app.ui.adapters.NotesAdapter
import app.ui.binding.NotesFragmentBinding
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesFragment

/** Lazy providers for an adapter and a view binding, selected by [kind]. */
class FragmentBindingProvider(val fragment: Fragment, val kind: Int) : () -> Any? {
    /**
     * Each call builds a new object and nothing is cached here, so a caller wanting one instance
     * must keep the result.
     */
    override fun invoke(): Any? = when (kind) {
        // The fragment must be a NotesFragment or the cast throws; requireContext also throws if
        // it is not attached yet.
        0 -> { val notesFragment = fragment as NotesFragment; NotesAdapter(notesFragment.requireContext(), SwitchCallback(4, notesFragment), ActionCallbackDispatcher(notesFragment, 1)) }
        else -> { val tabFragment = fragment as NotesTabFragment; NotesFragmentBinding.inflate(tabFragment.layoutInflater) }
    }
}
