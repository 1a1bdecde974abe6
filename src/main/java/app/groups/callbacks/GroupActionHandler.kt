/*
 * Callback whose target and argument are cast according to type. Type 0 opens a group's detail
 * screen from the groups list, and any other value fills a delete confirmation dialog on the
 * categories screen. Passing a target or argument of the wrong class for the type throws a
 * ClassCastException.
 */
package app.groups.callbacks

import unnamed.DialogClickListener
import unnamed.DialogHelper
import unnamed.CancelActionFactory as ButtonActionFactory

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import com.zenvovo.phoneapp.ui.activities.background.ViewCategories
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import contacts.Group
import utils.ViewUtils

class GroupActionHandler(private val target: Any, val type: Int) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (type) {
            0 -> {
                val frag = target as GroupsFragment
                val group = any as Group
                // The group reaches the detail fragment in the navigation bundle under the key
                // "group".
                val bundle = bundleOf("group" to group)
                frag.findNavController().navigate(R.id.action_nav_groups_to_groupDetailFragment, bundle, null)
            }
            else -> {
                val activity = target as ViewCategories
                val builder = any as AlertDialogBuilder
            with(builder) {
                setTitle(activity.getString(2132083460))
                // The message is formatted with the number of checked photos. If there is no
                // adapter or no checked positions, that argument is null.
                val string = activity.getString(2132083461, activity.photoAdapter?.checkedPositions?.size())
                setMessage(string)
                val string1 = activity.getString(2132082979)
                DialogHelper.configure(ButtonActionFactory.create(string1, "getString(...)"), 0, this, string1)
                // The positive button runs the activity's doDelete through ViewUtils.runAsync
                // instead of inside the click.
                setPositiveButton(activity.getString(2132083445), DialogClickListener({ _: DialogInterface ->
                    ViewUtils.runAsync(activity::doDelete)
                }, 0))
            }
            }
        }
    }
}
