/*
 * Acts as a single-argument callback that picks one of five actions by caseId, casting its
 * receiver and argument to match. The actions remove the checked recent calls, clear the managed
 * calls, fill a speed-dial dialog with items, pad the call screen above a bottom inset, and join
 * two strings. Case 0 is the positive-button action for the delete dialog that DispatchingCallback
 * builds.
 */
package app.fragments

import kotlinx.coroutines.Dispatchers

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.content.DialogInterface
import androidx.core.view.updatePadding
import androidx.lifecycle.viewModelScope
import app.answering.CallScreenFragment
import app.callbacks3.SpeedDialClearClickListener
import app.welvitro.viewmodel.ClearCallsAction
import app.dialer.viewmodel.RemoveFromRecentCoroutine
import helpers.RemoteConfig as DisplayUtils
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.zenvovo.phoneapp.modules.welvitro.activities.ManagedCalls
import com.zenvovo.phoneapp.modules.dialer.activities.ManageSpeedDialActivity
import kotlinx.coroutines.launch

class ClickCallback(
    val receiver: Any,
    val caseId: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? = when (caseId) {
        0 -> invokeBlock0(arg)
        1 -> invokeBlock1(arg)
        2 -> invokeBlock2(arg)
        3 -> invokeBlock3(arg)
        else -> invokeBlock4(arg)
    }

    private fun invokeBlock0(arg: Any?) {
        val fragment = receiver as RecentTabFragment
        arg as DialogInterface
        val viewModel = fragment.viewModel
        val adapter = fragment.adapter!!
        // checkedItems maps list positions to flags, and only entries set to true are kept. Each
        // key is an index into currentList. For example, {0=true, 2=false, 5=true} selects the
        // entries at positions 0 and 5.
        val checkedCalls = adapter.checkedItems.entries
            .filter { it.value as Boolean }
            .map { adapter.currentList[(it.key as Number).toInt()] as app.models.CallEntry }
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.RemoveFromRecentCoroutine(checkedCalls) }
        fragment.viewModel.loading.value = false
    }

    private fun invokeBlock1(arg: Any?) {
        val activity = receiver as ManagedCalls
        arg as DialogInterface
        val viewModel = activity.viewModel
        // No dispatcher is given, so the clear runs on viewModelScope's default dispatcher, the
        // main thread.
        viewModel.viewModelScope.launch { ClearCallsAction(viewModel)() }
    }

    private fun invokeBlock2(arg: Any?) {
        val activity = receiver as ManageSpeedDialActivity
        val builder2 = arg as MaterialAlertDialogBuilder
        builder2.setCancelable(true)
        // The items come from a string-array resource, and the listener is given the activity so
        // it can act on the chosen item.
        builder2.setItems(activity.resources.getStringArray(2130903074), SpeedDialClearClickListener(activity))
    }

    private fun invokeBlock3(arg: Any?) {
        val fragment = receiver as CallScreenFragment
        val bottom = arg as Int
        val fullLayout = fragment.binding!!.fullLayout
        // The argument is the bottom inset in pixels. A fixed 15 dp margin, converted to pixels
        // for this context, is added on top of it.
        fullLayout.updatePadding(bottom = bottom + DisplayUtils.dpToPx(15, fragment.requireContext()))
    }

    /**
     * Case 4 returns the receiver string followed by the argument string.
     */
    private fun invokeBlock4(arg: Any?) = (receiver as String) + (arg as String)
}
