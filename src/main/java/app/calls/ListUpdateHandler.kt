/*
 * Dispatches on kind. Kind 0 feeds a call list into the call history screen: it creates the
 * adapter on first use, diffs against it on later calls, and then rebuilds the divider. Kind 1
 * forwards a dialog event to ConfigurationFragment.onDialogAction and returns its result. Other
 * kinds show up to six assigned-contact tiles on the backgrounds screen, the first always an add
 * placeholder, and reveal a view-all control when more exist. Branches other than kind 1 return
 * Unit.
 */
package app.calls

import app.ui.adapters.AssignedContactsAdapter
import android.content.DialogInterface
import androidx.recyclerview.widget.DiffUtil
import biz.obretia.callingtunes.modules.dialer.activities.CallHistory
import callhistory.adapter.CallDiffCallback
import callhistory.adapter.CallHistoryAdapter
import app.models.CallEntry
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.ConfigurationFragment
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import decoration.ManagedCallsDivider
import utils.ViewUtils.showIf

class ListUpdateHandler(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 ->
                (target as CallHistory).run {
                    val entries = p1 as ArrayList<CallEntry>?
                    val currentAdapter = callHistoryAdapter
                    // First use needs non-null entries and a selectedCall with non-null
                    // dialedNumber and callTimestamp; otherwise !! throws NullPointerException.
                    if (currentAdapter == null) {
                        val newAdapter =
                            entries
                                ?.let {
                                    CallHistoryAdapter(
                                        ArrayList(it.toList()),
                                        this,
                                        this,
                                        selectedCall?.dialedNumber!!,
                                        selectedCall?.callTimestamp!!,
                                    )
                                }!!
                        callHistoryAdapter = newAdapter
                        binding!!.recyclerView.adapter = newAdapter
                    } else {
                        val newEntries = ArrayList(entries!!.toList())
                        // The diff is computed while the adapter still holds its old calls. It is
                        // dispatched only after calls is replaced, so the notifications arrive
                        // once the adapter already reports the new items.
                        val diffResult = DiffUtil.calculateDiff(CallDiffCallback(currentAdapter, newEntries))
                        currentAdapter.calls = newEntries
                        diffResult.dispatchUpdatesTo(currentAdapter)
                    }
                    // Clears old decorations so each update leaves a single divider bound to the
                    // current adapter.
                    while (binding!!.recyclerView.itemDecorationCount > 0) {
                        binding!!.recyclerView.removeItemDecorationAt(0)
                    }
                    val managedCallsDivider = ManagedCallsDivider(callHistoryAdapter)
                    binding!!.recyclerView.addItemDecoration(managedCallsDivider)
                    callHistoryAdapter?.registerAdapterDataObserver(DecorationObserver(managedCallsDivider))
                    Unit
                }
            1 ->
                ConfigurationFragment
                    .onDialogAction(target as ConfigurationFragment?, p1 as DialogInterface?)
            else -> {
                val backgrounds = target as Backgrounds
                val data = p1 as List<AssignedContacts>?
                val allContacts = ArrayList<AssignedContacts>()
                // The placeholder always comes first, ahead of the stored contacts.
                allContacts.add(AssignedContacts("ASSIGNED_ADD"))
                allContacts.addAll(data!!)
                // The placeholder counts toward the six. With 7 stored contacts the list holds 8,
                // five real contacts show and view-all appears. With 5 stored, all show and
                // view-all stays hidden.
                val firstContacts = allContacts.take(6)
                showIf(backgrounds.binding.viewAllContacts, allContacts.size > 6)
                backgrounds.assignedAdapter?.submitList(firstContacts)
                Unit
            }
        }
}
