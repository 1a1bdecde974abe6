/*
 * Runs one of two setup actions chosen at construction. Kind 0 writes into the dial pad and
 * returns Unit, while any other kind builds and returns a new adapter, so callers must cast the
 * Any result.
 */
package app.dialer.dialogs

import app.customization.TabToggleListener
import app.ui.adapters.TabsAdapter
import app.binding.CallbackDispatcher as SwitchableHolderBinding
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity

/**
 * Shared no-argument block. Kind 0 inserts a wait (`;`) into the dialer,
 * any other kind creates the tabs screen's adapter.
 */
class TabsProvider(
    val owner: Any,
    val initializer: Int
) : () -> Any {

    override fun invoke(): Any = when (this.initializer) {
        0 -> {
            val fragment = this.owner as DialerFragment
            fragment.insertDigit(';', fragment.binding.dialpadWrapper.root)
            Unit
        }
        else -> {
            val activity = this.owner as TabsActivity
            // Each call builds a fresh adapter with its own toggle listener and kind-3 callback
            // dispatcher, both bound to the same activity.
            TabsAdapter(
                activity,
                TabToggleListener(activity),
                SwitchableHolderBinding(activity, 3)
            )
        }
    }
}
