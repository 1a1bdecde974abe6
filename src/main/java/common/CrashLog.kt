/*
 * Thin logging wrapper with one shared instance. Debug lines appear only when the tag's level
 * allows them; warnings are always written.
 */
package common

import android.util.Log

/** Crashlytics' logger: writes under the "FirebaseCrashlytics" tag. */
class CrashLog {
    fun debug(msg: String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, msg)
    }

    fun warn(msg: String, t: Throwable?) {
        Log.w(TAG, msg, t)
    }

    companion object {
        const val TAG = "FirebaseCrashlytics"

        @JvmStatic
        val instance = CrashLog()
    }
}
