package app.groups.callbacks

import I1.NavigationHelper
import L.BundleHelper
import Oe.Pair2
import contacts.Group
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment

class NavigateToGroupAction(
    private val group: Group,
    private val fragment: GroupsFragment
) : () -> Unit {

    override fun invoke() {
        // Opens the group edit screen with the group passed in the bundle under the key "group".
        NavigationHelper.findNavController(fragment)
            .navigate(R.id.to_groupEditFragemt, BundleHelper.bundleOf(Pair2("group", group)), null)
    }
}
