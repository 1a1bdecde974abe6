/*
 * Wraps a preferences DataStore in an AppDataStore. The file is
 * "datastore/<fileName>.preferences_pb" in the app's files folder.
 */
package storage

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import datastore.AppDataStore
import datastore.AppDataStoreFactory
import java.io.File

/** Opens the preferences DataStore a factory names. */
object DataStoreBuilder {
    /**
     * The application context is used, so the path is the same whichever context the factory
     * holds.
     */
    fun create(factory: AppDataStoreFactory): AppDataStore = AppDataStore(
        PreferenceDataStoreFactory.create(produceFile = {
            File(factory.context.applicationContext.filesDir, "datastore/${factory.fileName}.preferences_pb")
        })
    )
}
