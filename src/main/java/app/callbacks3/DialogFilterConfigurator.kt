/*
 * Configures a MaterialAlertDialogBuilder for one of two dialogs, chosen by kind: a single-choice
 * call filter list on the dialer activity, or, for any other kind, a rename-group dialog on the
 * groups fragment. The three untyped arguments change meaning per branch and are cast there, so
 * callers must pass the types that branch expects. The result is always Unit.
 */
package app.callbacks3

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.CallsFilter
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import contacts.Group
import app.ui.binding.EditLayoutHolder
import unnamed.DialogClickListener
import unnamed.DismissDialogAction
import app.groups.callbacks.GroupRenameConfirm

class DialogFilterConfigurator(
    val kind: Int,
    val owner: Any,
    val labels: Any,
    val filters: Any
) : (Any) -> Any {
    override fun invoke(builder: Any): Any {

        when (kind) {
            0 -> {
                owner as DialerActivityv2
                labels as Array<String>
                filters as List<CallsFilter>
                builder as MaterialAlertDialogBuilder
                builder.apply {
                    setCancelable(true)

                    setTitle(owner.getString(R.string.filter_calls_by))

                    setSingleChoiceItems(
                        labels,
                        filters.indexOfFirst { it.id == owner.settings.getCallTypeFilter() },
                        CallFilterClickListener(owner, filters)

                    )
                }
            }
            else -> {
                owner as GroupsFragment
                labels as EditLayoutHolder
                filters as Group
                builder as MaterialAlertDialogBuilder
                builder.apply {

                    setTitle(owner.getString(R.string.rename_group))

                    // The holder's root view becomes the dialog body, and GroupRenameConfirm
                    // receives that same holder along with the group and the fragment.
                    setView(labels.root)

                    setPositiveButton(
                        owner.getString(R.string.save),
                        DialogClickListener(
                            GroupRenameConfirm(
                                labels,
                                filters, owner
                            ), 0
                        )
                    )

                    setNegativeButton(
                        owner.getString(R.string.close),
                        DialogClickListener(
                            DismissDialogAction(), 0
                        )
                    )
                }
            }
        }
        return Unit
    }
}
