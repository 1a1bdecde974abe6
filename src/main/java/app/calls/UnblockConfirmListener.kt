/*
 * Runs when the unblock is confirmed. It unblocks the clicked number, then launches SearchBlock
 * with a null argument in the view model's scope on the IO dispatcher.
 */
package app.calls

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.dialer.adapters.BlockedNumbersAdapter
import app.dialer.viewmodel.SearchBlock
import app.dialer.calls.AppUtils
import biz.obretia.callingtunes.modules.dialer.activities.BlockedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnblockConfirmListener(val activity: BlockedActivity, val clicked: BlockedNumbersAdapter.BlockedEvent) :
    (DialogInterface) -> Unit {
        override fun invoke(di: DialogInterface) {
            // The clicked event must be an Unblock event, or the cast throws ClassCastException.
            AppUtils.unblockNumber(activity, (clicked as BlockedNumbersAdapter.BlockedEvent.Unblock).item.number)
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch(Dispatchers.IO, block = SearchBlock(viewModel, null))
        }
    }
