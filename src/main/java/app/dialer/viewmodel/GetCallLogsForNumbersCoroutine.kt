/*
 * Loads recent calls for the given numbers, capped by limit, on the IO dispatcher, then emits them
 * back on the caller's context.
 */
package app.dialer.viewmodel

import androidx.lifecycle.LiveDataScope
import app.models.CallEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DialerViewModel.GetCallLogsForNumbersCoroutine(
    _callLogs: LiveDataScope<List<CallEntry>>,
    normalizedNumbers: List<String>,
    limit: Int
) {
    val result = withContext(Dispatchers.IO) {
        contactRepo.getRecents(normalizedNumbers, limit)
    }
    _callLogs.emit(result)
}
