/*
 * Fills a MaterialAlertDialogBuilder passed to invoke with a message and a positive/negative
 * button pair, choosing one of two setups by kind. Kind 0 treats arg as the message text and owner
 * as a ContactsFragment whose positive action is ProfileClickHandler kind 0. Any other kind treats
 * arg as a GroupDetailFragment and owner as the list of AssignedContacts handed to
 * GroupContactsAction. Both branches wrap MultiActionLambda kind 0, which dismisses a dialog, for
 * the negative button.
 */
package app.fragments

import unnamed.DialogClickListener
import biz.obretia.ctunesdialer.fragments.ContactsFragment
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import groupactions.GroupContactsAction
import java.util.ArrayList

class ContactDialogLambda(
    val kind: Int,
    val arg: Any,
    val owner: Any
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val message = arg as String
                val fragment = owner as ContactsFragment
                (p1 as DialogBuilder).apply {
                    setMessage(message)
                    setPositiveButton(
                        fragment.getString(2132083445),
                        DialogClickListener(ProfileClickHandler(fragment, 0), 0)
                    )
                    setNegativeButton(fragment.getString(2132083898), DialogClickListener(MultiActionLambda(0), 0))
                }
            }
            else -> {
                val fragment = arg as GroupDetailFragment
                // Generic types are erased, so this cast checks only that owner is an ArrayList,
                // not what its elements are.
                val contacts = owner as ArrayList<AssignedContacts>
                (p1 as DialogBuilder).apply {
                    // The message is a formatted string with the group's name passed as its format
                    // argument.
                    setMessage(fragment.getString(
                        2132084537,
                        fragment.group.name
                    ))
                    setPositiveButton(
                        fragment.getString(2132083987),
                        DialogClickListener(GroupContactsAction(fragment, contacts), 0)
                    )
                    setNegativeButton(fragment.getString(2132083898), DialogClickListener(MultiActionLambda(0), 0))
                }
            }
        }
    }
}
