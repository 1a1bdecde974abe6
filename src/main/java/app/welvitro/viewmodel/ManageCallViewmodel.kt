/*
 * Offers two fire-and-forget operations on stored managed-call logs; each is launched in
 * viewModelScope, so it is cancelled when the viewmodel is cleared and the caller never waits for
 * it to finish.
 */
package app.welvitro.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import call.settings.ManagedCall
import kotlinx.coroutines.launch

class ManageCallViewmodel(application: Application) : AndroidViewModel(application) {
    /** Removes every managed-call log. */
    fun clearCalLogs() {
        viewModelScope.launch { ClearCallsAction(this@ManageCallViewmodel)() }
    }

    fun deleteCallLogs(logs: List<ManagedCall>) {
        viewModelScope.launch { DeleteLogsAction(this@ManageCallViewmodel, logs)() }
    }
}
