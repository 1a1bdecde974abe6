/*
 * For kind 0 only, clears the call log in the view model's scope and then reloads the recents.
 */
package recents

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.dialer.viewmodel.RemoveAllCallLogsCoroutine
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import kotlinx.coroutines.launch

/** The recents tab's confirmed action; kind 0: the whole call log is deleted, then the list reloads. */
class RecentsAction(private val fragment: RecentTabFragment, private val kind: Int) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        // Any other kind makes the confirmation do nothing.
        if (kind != 0) return
        val viewModel = fragment.viewModel
        // viewModelScope keeps the work running even if the fragment goes away.
        viewModel.viewModelScope.launch {
            viewModel.RemoveAllCallLogsCoroutine()
            // Runs only after the deletion coroutine returns, so the reload sees the emptied log.
            viewModel.refreshRecent()
        }
    }
}
