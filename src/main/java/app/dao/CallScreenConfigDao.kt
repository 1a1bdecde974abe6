/*
 * Declares saving a call screen config, observing all configs as LiveData, setting a status value,
 * and clearing every row.
 */
package app.dao

import androidx.lifecycle.LiveData
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig

/**
 * Room DAO for the call screen configuration.
 */
interface CallScreenConfigDao {
    suspend fun saveConfig(config: CallScreenConfig)

    /**
     * LiveData that re-emits the configs whenever their table changes.
     */
    fun observeConfig(): LiveData<List<CallScreenConfig?>?>

    suspend fun setStatus(status: Int)

    suspend fun clearAll()
}
