/*
 * Serves three roles selected by kind, with owner and captured cast to different types in each.
 * Kind 0 adds a two-item list to a dialog builder and sends its clicks to
 * InsertContactClickListener with the captured number. Kind 1 builds a titled dialog around an
 * edit layout's root view, with GroupDialogAction kind 1 as the positive action. Any other kind
 * checks whether a call's number is in a blocked list and returns that result. The first two
 * branches return Unit, so only the last gives callers a useful value.
 */
package app.fragments

import unnamed.DialogClickListener
import android.app.Application
import android.content.ComponentCallbacks
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import app.ui.binding.EditLayoutHolder as EditLayoutBinding
import app.dialer.calls.AppUtils
import app.models.CallEntry as RecentCall
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import app.dao.GroupEditLambda as GroupDialogAction
import java.util.ArrayList

class DialogActionLambda(
    val owner: ComponentCallbacks,
    val captured: Any,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = owner as RecentTabFragment
                val number = captured as String
                val builder = arg as DialogBuilder

                // Item order matters: InsertContactClickListener treats index 0 as insert and
                // index 1 as insert-or-edit.
                val items = listOf(
                    fragment.getString(2132083409),
                    fragment.getString(2132082749)
                ).toTypedArray()

                builder.setItems(items, InsertContactClickListener(fragment, number))
                Unit
            }
            1 -> {
                val fragment = owner as GroupsFragment
                val binding = captured as EditLayoutBinding
                val builder = arg as DialogBuilder

                builder.setTitle(fragment.getString(2132083408))
                builder.setView(binding.root)
                val action = GroupDialogAction(1, binding, fragment)
                builder.setPositiveButton(fragment.getString(2132083407), DialogClickListener(action, 0))
                builder.setNegativeButton(fragment.getString(2132082979), DialogClickListener(MultiActionLambda(0), 0))
                Unit
            }
            else -> {
                val application = owner as Application
                val blockedNumbers = captured as ArrayList<*>
                val call = arg as RecentCall

                AppUtils.isNumberBlocked(application, call.number, blockedNumbers as List<models.BlockedNumber>)
            }
        }
    }
}
