/*
 * Routes all in-call logging through android.util.Log with one fixed tag. Short and long names for
 * each level all end in the same four functions.
 */
package app.incall.support

import android.util.Log

/**
 * In-call logging: every message goes out under the "InCall" tag, prefixed with the simple class
 * name of the object that logs it (or the text itself when a string is given).
 */
object Logger {
    private const val TAG = "InCall"

    /**
     * An instance of class Foo logs "Foo - msg", the string "x" logs "x - msg", and null logs
     * "msg" alone. An anonymous object has an empty simple name, giving " - msg".
     */
    private fun prefix(owner: Any?): String = when (owner) {
        null -> ""
        is String -> "$owner - "
        else -> owner.javaClass.simpleName + " - "
    }

    /**
     * d, log and debug all write at debug level.
     */
    @JvmStatic
    fun d(owner: Any?, message: String) {
        Log.d(TAG, prefix(owner) + message)
    }

    @JvmStatic
    fun log(owner: Any?, message: String) = d(owner, message)

    @JvmStatic
    fun debug(owner: Any?, message: String) = d(owner, message)

    /**
     * i and info both write at info level.
     */
    @JvmStatic
    fun i(owner: Any?, message: String) {
        Log.i(TAG, prefix(owner) + message)
    }

    @JvmStatic
    fun info(owner: Any?, message: String) = i(owner, message)

    /**
     * w, warn and warning all write at warning level.
     */
    @JvmStatic
    fun w(owner: Any?, message: String) {
        Log.w(TAG, prefix(owner) + message)
    }

    @JvmStatic
    fun warn(owner: Any?, message: String) = w(owner, message)

    @JvmStatic
    fun warning(owner: Any?, message: String) = w(owner, message)

    /**
     * e and error both write at error level.
     */
    @JvmStatic
    fun e(owner: Any?, message: String) {
        Log.e(TAG, prefix(owner) + message)
    }

    @JvmStatic
    fun error(owner: Any?, message: String) = e(owner, message)
}
