/*
 * Pairs a preferences DataStore with a file name that stays null until attachActivity sets it.
 */
package datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The app's preferences DataStore and the name of the file it was opened on. */
class AppDataStore(val store: DataStore<Preferences>) {
    var fileName: String? = null
        private set

    fun attachActivity(name: String) {
        fileName = name
    }
}
