package app.groups.callbacks

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import contacts.Group
import popupmenu.PopupMenuBuilder

/**
 * Builds the popup item that opens the group's detail screen, using the given style and gravity.
 */
class GroupItemConfigurer(
    private val fragment: GroupsFragment, private val activity: FragmentActivity, private val itemStyle: Int, private val itemGravity: Int, private val group: Group
) : (PopupMenuBuilder.ItemBuilder) -> Unit {
    override fun invoke(subItem: PopupMenuBuilder.ItemBuilder) {
        subItem.apply {
            title = fragment.getString(2132084703)
            icon = ContextCompat.getDrawable(activity, 2131231267)
            style = itemStyle
            // Tapping the item navigates to this group's detail screen from the fragment.
            onClick = NavigateToGroupAction(group, fragment)
            gravity = itemGravity
        }
    }
}
