/*
 * Saves, clears, observes and updates call screen configs through the DAO. Saving stamps
 * lastUpdatedOn with the current time and then writes inside GlobalScope.launch, so
 * addOldCallConfig returns before the write finishes and callers cannot wait for it.
 */
package com.zenvovo.phoneapp.data.repo

import androidx.lifecycle.LiveData
import app.dao.CallScreenConfigDao
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CallConfigRepo(private val dataSource: CallScreenConfigDao) {

    fun addOldCallConfig(callScreenConfig: CallScreenConfig) {
        callScreenConfig.lastUpdatedOn = System.currentTimeMillis()
        GlobalScope.launch {
            dataSource?.saveConfig(callScreenConfig)
        }
    }

    suspend fun clearOldCallConfig() {
        dataSource?.clearAll()
    }

    fun getAllOldCallConfig(): LiveData<List<CallScreenConfig?>?>? {
        return dataSource?.observeConfig()
    }

    suspend fun removeFromCallConfig(db_id: Int) {
        // Only the row id is passed; setStatus receives no status value from this method.
        dataSource?.setStatus(db_id)
    }
}
