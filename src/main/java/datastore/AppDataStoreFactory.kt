/*
 * Keeps a Context alongside a fixed DataStore file name.
 */
package datastore

import android.content.Context

/** Where the app's preferences DataStore lives: one file under filesDir/datastore. */
class AppDataStoreFactory(val context: Context) {
    val fileName: String = "welvitro"
}
