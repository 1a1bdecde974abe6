/*
 * Deletes call log rows by _id when an application context exists and WRITE_CALL_LOG is granted.
 * Otherwise it returns silently without deleting anything.
 */
package app.calllog

import app.data.AnalyticsHelper as ContactCallRepository
import android.content.Context
import android.provider.CallLog
import core.AppContextHolder
import app.lifecycle2.AppCallbacks
import utils.ViewUtils
import app.dialer.calls.AppUtils
import kotlinx.coroutines.CoroutineScope

class CallLogRemover(
    private val repository: ContactCallRepository,
    private val ids: List<Int>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pendingActions = AppCallbacks.pendingActions
        val context: Context? = AppContextHolder.application
        if (context != null && AppUtils.hasPermission(context, "android.permission.WRITE_CALL_LOG")) {
            ViewUtils.logDebug("Call logs to be deleted " + ids)
            if (!ids.isEmpty()) {
                val uri = CallLog.Calls.CONTENT_URI
                // Deleted in chunks of 30 ids per query.
                for (chunk in ids.chunked(30)) {
                    // Trailing commas are trimmed off the placeholder string before it is closed.
                    // The number of placeholders must equal chunk.size, because each id binds to
                    // one argument.
                    val selection = "_id IN (" + AppUtils.getQuestionMarks(chunk.size).trimEnd(',') + ")"
                    val selectionArgs = chunk.map { it.toString() }.toTypedArray()
                    // For example, 65 ids give three deletes of 30, 30 and 5 rows. If a later
                    // delete throws, the earlier chunks are already gone.
                    context.contentResolver.delete(uri, selection, selectionArgs)
                }
            }
        }
    }
}
