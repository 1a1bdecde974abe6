/*
 * Handles one of four callbacks, chosen by kind. Kinds 0 and 2 configure a
 * MaterialAlertDialogBuilder passed as p1: kind 0 with a single dismissing button, kind 2 with a
 * call-status confirmation. Kind 1 takes a list of AssignedContacts and submits it to the adapter
 * behind a leading "ASSIGNED_ADD" entry. Kinds 0 to 2 return Unit, and every other kind returns a
 * display string for a collection element.
 */
package app.callbacks2

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.fragments.GroupContactCallback
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.ui.activities.background.ViewAllAssignedContacts
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro
import unnamed.CancelActionFactory
import unnamed.DialogClickListener
import unnamed.NegativeButtons
import unnamed.DismissDialogAction

internal class ResultHandler(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // For the fallback branch, a null p1 becomes "null" through Kotlin's nullable toString.
        // Only the target object itself gets the placeholder text.
        return when (kind) {
            0 -> {
                val context = target as ManageProfileActivity
                val positiveDialogBuilder =
                    p1 as AlertDialogBuilder
                positiveDialogBuilder.setMessage(context.getString(2132084304))
                positiveDialogBuilder.setPositiveButton(
                    context.getString(2132083061),
                    DialogClickListener(DismissDialogAction(), 0),
                )
                Unit
            }

            1 -> {
                val dialogActivity = target as ViewAllAssignedContacts
                val assignedList = p1 as List<AssignedContacts>
                // The sentinel always takes position 0, so real contacts start at position 1. An
                // empty input still shows one row.
                val finalList = mutableListOf<AssignedContacts>(
                    AssignedContacts("ASSIGNED_ADD"),
                )
                finalList.addAll(assignedList)
                // A new list is built on every call rather than the adapter's current list being
                // changed in place.
                dialogActivity.assignedAdapter.submitList(finalList)
                Unit
            }

            2 -> {
                val activity = target as CallStatusIntro
                val callDialogBuilder =
                    p1 as AlertDialogBuilder
                val statusIntro = activity.selectedStatus?.status
                // With no selected status, the title is set to an empty string.
                if (statusIntro == null) {
                    callDialogBuilder.setTitle("")
                } else {
                    callDialogBuilder.setTitle(statusIntro)
                }
                callDialogBuilder.setMessage(activity.getString(2132083509))
                callDialogBuilder.setPositiveButton(
                    activity.getString(2132083918),
                    DialogClickListener(GroupContactCallback(activity, 2), 0),
                )
                val neutralButtonText = activity.getString(2132082979)
                NegativeButtons.attach(
                    CancelActionFactory.create(neutralButtonText, "getString(...)"),
                    0,
                    callDialogBuilder,
                    neutralButtonText,
                )
                Unit
            }

            else -> {
                // A collection's toString element: the collection itself is not expanded again.
                if (p1 === target) "(this Collection)" else p1.toString()
            }
        }
    }
}
