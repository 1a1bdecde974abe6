package app.callbacks3

import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.CallsFilter
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import contacts.Group
import app.ui.binding.EditLayoutHolder
import dialogs.DismissDialogClickListener
import dialogs.HandleNegativeAction
import dialogs.TrackedDialogClickListener
import app.groups.callbacks.GroupRenameConfirm

/**
 * Kind 0 expects a DialerActivityv2 owner, an Array<String> of labels and a List<CallsFilter>; any
 * other kind expects GroupsFragment, EditLayoutHolder and Group.
 */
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
                builder as O7.b_2
                builder.apply {
                    this.a.m = true

                    o(owner.getString(R.string.filter_calls_by))

                    // indexOfFirst gives -1 when no filter matches the saved id, so then no label
                    // is preselected.
                    m(
                        labels,
                        filters.indexOfFirst { it.id == owner.joltPreference.callFilterId() },
                        CallFilterClickListener(owner, filters)

                    )
                }
            }
            else -> {
                owner as GroupsFragment
                labels as EditLayoutHolder
                filters as Group
                builder as O7.b_2
                builder.apply {

                    o(owner.getString(R.string.rename_group))

                    // Shows the holder's root view as the dialog content; save reads from that
                    // same holder.
                    p(labels.root)

                    l(
                        owner.getString(R.string.save),
                        TrackedDialogClickListener(
                            GroupRenameConfirm(
                                labels,
                                filters, owner
                            ), 0
                        )
                    )

                    j(
                        owner.getString(R.string.close),
                        DismissDialogClickListener(
                            HandleNegativeAction(), 0
                        )
                    )
                }
            }
        }
        return Unit
    }
}
