/*
 * Fills one popup menu item with a label, an icon, icon and label colours and a tap callback,
 * either for a recent call (kind 0) or for a favourite contact (kind 1). The two public
 * constructors pick the kind from their argument types, so callers never pass it themselves.
 * invoke then casts the stored values back to what that kind stored.
 */
package app.fragments

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.ContactNumbersPickerAction
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import app.models.CallEntry
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import contacts.Contact

class CallOptionItemBuilder private constructor(
    private val kind: Int,
    private val itemId: Int,
    private val groupId: Int,
    private val activity: FragmentActivity,
    private val item: Any,
    private val fragment: Any
) : Function1<Any?, Unit> {

    /**
     * Kind 1 stores the fragment in item and the contact in fragment, which is the reverse of the
     * other constructor. The else branch of invoke reads them in that same swapped order.
     */
    constructor(
        itemId: Int,
        groupId: Int,
        activity: FragmentActivity,
        contact: Contact,
        fragment: FavouritesFragment
    ) : this(
        1, itemId, groupId, activity, fragment, contact
    )
    constructor(
        itemId: Int,
        groupId: Int,
        activity: FragmentActivity,
        fragment: RecentTabFragment,
        call: CallEntry
    ) : this(
        0, itemId, groupId, activity, call, fragment
    )

    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val call = this.item as CallEntry
                val fragment = this.fragment as RecentTabFragment
                (receiver as MaterialPopupMenuBuilder.ItemHolder).apply {
                    // The label depends on the call's blocked flag, so a blocked call shows a
                    // different string from an unblocked one.
                    label = fragment.getString(if (call.blocked) 2132084646 else 2132083984)
                    iconDrawable = ContextCompat.getDrawable(activity, 2131230889)
                    iconColor = itemId
                    callback = RecentTabDialogDispatcher(0, call, fragment)
                    labelColor = groupId
                }
            }
            else -> {
                val fragment = this.item as FavouritesFragment
                val contact = this.fragment as Contact
                receiver as MaterialPopupMenuBuilder.ItemHolder

                receiver.label = fragment.getString(2132083038)
                receiver.iconDrawable = ContextCompat.getDrawable(activity, 2131231228)
                receiver.iconColor = itemId
                receiver.callback = ContactNumbersPickerAction(contact, fragment)
                receiver.labelColor = groupId
            }
        }
    }
}
