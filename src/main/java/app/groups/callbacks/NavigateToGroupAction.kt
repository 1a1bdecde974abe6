/*
 * Navigates from the groups fragment to the group edit destination and passes the Group under the
 * argument key group. bundleOf throws if Group is neither Parcelable nor Serializable.
 */
package app.groups.callbacks

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment as NavigationHelper
import contacts.Group
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment

class NavigateToGroupAction(
    private val group: Group,
    private val fragment: GroupsFragment
) : () -> Unit {

    override fun invoke() {
        NavigationHelper.findNavController(fragment)
            .navigate(R.id.to_groupEditFragemt, bundleOf(Pair("group", group)), null)
    }
}
