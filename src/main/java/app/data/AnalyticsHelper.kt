/*
 * Every call-log operation switches to Dispatchers.IO, so callers suspend instead of blocking the
 * main thread. Reading and deleting by id are done by loader and remover objects that receive this
 * helper and are invoked with the coroutine scope. Clearing the whole log is done inline through
 * the content resolver, after a permission check. The JoltPreference is held for those helpers to
 * read.
 */
package app.data

import app.calllog.AllCallLogsLoader
import app.calllog.CallLogRemover
import app.calllog.NumberCallLogsLoader
import app.models.CallEntry
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The call-log repository: reads the recents from the system call log (grouped as the settings say)
 * and deletes calls from it, off the main thread.
 */
class AnalyticsHelper(val joltPreference: JoltPreference) {
    /**
     * Returns this same instance; no separate source stands behind it.
     */
    val dataSource: AnalyticsHelper get() = this

    /** The recents, all of them for an empty number, else only that number's calls. */
    suspend fun getRecents(specificNumber: String): ArrayList<CallEntry> =
        withContext(Dispatchers.IO) { AllCallLogsLoader(this@AnalyticsHelper, specificNumber)(this) }

    /** The calls of these numbers, at most limit of them. */
    suspend fun getRecents(phoneNumbers: List<String>, limit: Int): ArrayList<CallEntry> =
        withContext(Dispatchers.IO) { NumberCallLogsLoader(this@AnalyticsHelper, phoneNumbers, limit)(this) }

    /** Deletes the calls with these call-log ids. */
    suspend fun removeRecents(ids: List<Int>) =
        withContext(Dispatchers.IO) { CallLogRemover(this@AnalyticsHelper, ids)(this) }

    /** Deletes every call in the call log; nothing without a context or the write permission. */
    suspend fun removeAllCallLogs() = withContext(Dispatchers.IO) {
        // The application context is read at call time, so a call made before it is set returns
        // having deleted nothing.
        val context = core.AppContextHolder.application ?: return@withContext
        if (app.dialer.calls.AppUtils.hasPermission(context, "android.permission.WRITE_CALL_LOG"))
            // A null selection and null arguments match every row of the call log.
            context.contentResolver.delete(android.provider.CallLog.Calls.CONTENT_URI, null, null)
    }
}
