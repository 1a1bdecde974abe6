/*
 * Opens the popup menu for a group beside the pressed view, built by GroupMenuPopup from the
 * fragment, the activity, two resource colours and the group. Nothing is shown while the fragment
 * has no activity.
 */
package app.groups.callbacks

import android.view.View
import androidx.core.content.ContextCompat
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import com.github.zawadz88.materialpopupmenu.popupMenu
import contacts.Group
import app.binding.SectionBuilder as GroupMenuPopup

class GroupMenuHandler(private val fragment: GroupsFragment) :
    (Group, View) -> Unit {
    override fun invoke(group: Group, pinView: View) {
        fragment.activity?.let { activity ->
            val textColor = ContextCompat.getColor(activity, 2131099794)
            val bgColor = ContextCompat.getColor(activity, 2131100890)

            popupMenu(GroupMenuPopup(fragment, activity, bgColor, textColor, group)).show(activity, pinView)
        }
    }
}
