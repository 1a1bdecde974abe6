/*
 * Clears all call logs, running the repository call on the IO dispatcher.
 */
package app.dialer.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DialerViewModel.RemoveAllCallLogsCoroutine() {
    withContext(Dispatchers.IO) {
        contactRepo.removeAllCallLogs()
    }
}
