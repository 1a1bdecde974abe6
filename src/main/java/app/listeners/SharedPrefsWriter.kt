/*
 * Runnable chosen by kind. Kind 1 stores a string value under the key held in owner in
 * UserDataStore's shared preferences, initializing the store first if needed. The whole write sits
 * behind a crash-shield guard.
 */
package app.listeners

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.appevents.UserDataStore
import com.google.android.exoplayer2.source.ads.AdsMediaSource

class SharedPrefsWriter(
    val kind: Int,
    val owner: Any,
    val arg: String,
) : Runnable {
    override fun run() {

        when (kind) {
            0 -> {
                owner as PlayerTasks.StopTask
                throw NullPointerException()
            }
            1 -> {
                val string = owner as String
                val value = this.arg
                if (!CrashShieldHandler.isObjectCrashing(UserDataStore::class.java)) {
                    try {
                        // initAndWait runs only while the initialized flag is false, so
                        // sharedPreferences is set up before the edit below.
                        if (!UserDataStore.initialized.get()) {
                            UserDataStore.initAndWait()
                        }
                        // apply() updates the in-memory preferences at once and writes to disk
                        // asynchronously, returning no success result.
                        UserDataStore.sharedPreferences.edit().putString(string, value).apply()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, UserDataStore::class.java)
                    }
                }
            }
            else -> {
                owner as AdsMediaSource.ComponentListener
                throw NullPointerException()
            }
        }
    }
}
