/*
 * Runs one of two screen actions, chosen by kind. Kind 0 removes a call on the call history
 * screen: the dialer view model is asked to drop it from recents, and the row at index is taken
 * out of the adapter. Any other kind fills a single-choice dialog builder on the troubleshoot
 * screen with vibration style names. The invoke argument is used only in that second branch, as
 * the builder.
 */
package app.calls

import app.ui.base.BaseActivity
import biz.obretia.callingtunes.modules.dialer.activities.CallHistory
import app.models.CallEntry
import com.zenvovo.phoneapp.ui.activities.TroubleshootActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.drive.tasks.OptionClickListener
import unnamed.DialogHelper
import unnamed.ListWrapperMapper
import app.dialer.viewmodel.DialerViewModel

class ActionDialogHandler(
    val target: BaseActivity,
    val data: Any?,
    val index: Int,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The casts require kind 0 to be built with a CallHistory target and CallEntry
                // data; any other pairing throws ClassCastException.
                val callHistory = target as CallHistory
                val call = data as CallEntry
                (callHistory.dialerViewModel.value as DialerViewModel).removeFromRecent(call)
                // With no adapter yet, only the view model is updated.
                callHistory.callHistoryAdapter?.let { adapter ->
                    adapter.calls.removeAt(index)
                    // Removal and notification use the same index, so index must be within
                    // adapter.calls or removeAt throws.
                    adapter.notifyItemRemoved(index)
                }
            }
            else -> {
                val troubleshootActivity = target as TroubleshootActivity
                val moduleNames = data as List<TroubleshootActivity.VibrationStyle>
                // Marks the preselected row, so index 2 checks the third name.
                val selectedModuleIndex = index
                val builder = p1 as AlertDialogBuilder
                builder.setCancelable(true)
                builder.setTitle(troubleshootActivity.getString(2132084440))
                // Names are mapped in list order, and the listener gets that same list, so a
                // dialog position matches a list position.
                builder.setSingleChoiceItems(
                    moduleNames.map { it.name }.toTypedArray(),
                    selectedModuleIndex,
                    OptionClickListener(
                        troubleshootActivity,
                        moduleNames,
                    ),
                )
                troubleshootActivity
                    .getString(2132083898)
                    .let { str ->
                        DialogHelper.setNegativeButton(ListWrapperMapper.checkedButtonAction(str, "getString(...)"), 0, builder, str)
                    }
            }
        }
    }
}
