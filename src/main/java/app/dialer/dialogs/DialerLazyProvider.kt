package app.dialer.dialogs

import app.dialer.adapters.ContactAdapter
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import com.zenvovo.phoneapp.ui.activities.pickers.ContactPickerActivity

/**
 * Shared no-argument block. Kind 0 inserts a pause (`,`) into the dialer,
 * any other kind creates the contact picker's adapter.
 */
class DialerLazyProvider(
    val owner: Any,
    val initializer: Int
) : () -> Any {

    /**
     * Callers pass owner to match initializer: a DialerFragment for 0, a ContactPickerActivity
     * otherwise, or the cast throws.
     */
    override fun invoke(): Any = when (this.initializer) {
        0 -> {
            val fragment = this.owner as DialerFragment
            fragment.insertDigit(',', fragment.binding.dialpadWrapper.root)
            // The pause branch gives Unit; only the other branch returns an object worth using.
            Unit
        }
        else -> {
            val activity = this.owner as ContactPickerActivity
            ContactAdapter(activity.contactsHelper, activity, false, activity.ContactSelectionListener())
        }
    }
}
