/*
 * Saves a phone account handle under a preference key as JSON of its package name, class name and
 * id.
 */
package dialer.util

import android.content.SharedPreferences
import android.telecom.PhoneAccountHandle
import com.google.gson.Gson

fun SharedPreferences.Editor.putAccountHandle(
    key: String,
    handle: PhoneAccountHandle?
): SharedPreferences.Editor {
    return if (handle != null) {
        val model = PhoneAccountHandleModel(
            packageName = handle.componentName.packageName,
            className = handle.componentName.className,
            id = handle.id
        )

        putString(key, Gson().toJson(model))
    } else {
        // A null string makes the editor remove the key when the edit is applied.
        putString(key, null)
    }
}
