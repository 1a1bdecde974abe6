/*
 * Suspending writes plus a LiveData read of the managed-call log; ManagedCallDaoImpl supplies the
 * Room SQL behind each one.
 */
package app.ui.wrappers

import androidx.lifecycle.LiveData
import call.settings.ManagedCall

/**
 * DAO for the calls handled by call profiles.
 */
interface ManagedCallDao {
    suspend fun insert(callLog: ManagedCall)

    fun getCallLogs(): LiveData<List<ManagedCall>>

    suspend fun clearAll()

    suspend fun deleteLogs(logs: List<ManagedCall>)
}
