/*
 * Writes one value to SharedPreferences using the editor call that matches its runtime type, and
 * applies each change asynchronously.
 */
package app.backup

import android.content.SharedPreferences

object PreferenceWriter {

    fun putPreferenceValue(sp: SharedPreferences, key: String, anyValue: Any?) {
        when (anyValue) {
            is String? -> {
                val editor = sp.edit()
                editor.putString(key, anyValue)
                editor.apply()
            }

            is Int -> {
                val editor = sp.edit()
                editor.putInt(key, anyValue)
                editor.apply()
            }

            is Boolean -> {
                val editor = sp.edit()
                editor.putBoolean(key, anyValue)
                editor.apply()
            }

            is Float -> {
                val editor = sp.edit()
                editor.putFloat(key, anyValue)
                editor.apply()
            }

            is Long -> {
                val editor = sp.edit()
                editor.putLong(key, anyValue)
                editor.apply()
            }

            else -> {
                // Doubles, sets and any other type throw an exception instead of being stored.
                throw UnsupportedOperationException("Not yet implemented")
            }
        }
    }
}

/** Extension form of PreferenceWriter.putPreferenceValue. */
fun SharedPreferences.putPreferenceValue(key: String, anyValue: Any?) = PreferenceWriter.putPreferenceValue(this, key, anyValue)
