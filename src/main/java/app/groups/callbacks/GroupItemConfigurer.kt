/*
 * Sets up one popup menu entry for a group in the groups list. It takes its label and icon from
 * resources and uses a NavigateToGroupAction for that group and fragment as the click callback.
 */
package app.groups.callbacks

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import contacts.Group
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder as PopupMenuBuilder

class GroupItemConfigurer(
    private val fragment: GroupsFragment, private val activity: FragmentActivity, private val itemStyle: Int, private val itemGravity: Int, private val group: Group
) : (PopupMenuBuilder.ItemHolder) -> Unit {
    override fun invoke(subItem: PopupMenuBuilder.ItemHolder) {
        subItem.apply {
            label = fragment.getString(2132084703)
            // The drawable is resolved against the activity, so the icon is themed by that
            // context.
            iconDrawable = ContextCompat.getDrawable(activity, 2131231267)
            callback = NavigateToGroupAction(group, fragment)
        }
    }
}
