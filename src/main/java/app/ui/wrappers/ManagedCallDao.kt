package app.ui.wrappers

import androidx.lifecycle.LiveData
import models.CallLogEntry

/**
 * DAO for the calls handled by call profiles.
 */
interface ManagedCallDao {
    suspend fun insert(callLog: CallLogEntry)

    fun getCallLogs(): LiveData<List<CallLogEntry>>

    suspend fun clearAll()

    suspend fun deleteLogs(logs: List<CallLogEntry>)
}
