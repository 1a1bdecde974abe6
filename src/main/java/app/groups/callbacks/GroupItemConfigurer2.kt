/*
 * Callback that sets up a popup menu item as the group's Delete entry, with a clear icon and the
 * given icon and label colors. Tapping the item runs GroupDialogAction for the same group and
 * fragment.
 */
package app.groups.callbacks

import androidx.core.content.ContextCompat
import contacts.Group
import androidx.fragment.app.FragmentActivity
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

class GroupItemConfigurer2(
    private val fragment: GroupsFragment,
    private val activity: FragmentActivity,
    private val iconColor: Int,
    private val labelColor: Int,
    private val group: Group
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // Throws ClassCastException if handed anything other than an ItemHolder.
        val item = it as MaterialPopupMenuBuilder.ItemHolder
        item.label = fragment.getString(R.string.label_delete)
        item.iconDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_clear_x_grey)
        item.iconColor = iconColor
        // The callback is stored, not run, so the dialog opens only when the item is tapped.
        item.callback = GroupDialogAction(group, fragment)
        item.labelColor = labelColor
    }
}
