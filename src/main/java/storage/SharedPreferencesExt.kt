package storage

import android.content.SharedPreferences

/** Stores [value] under [key]. */
fun SharedPreferences.saveValue(key: String, value: String) = edit().putString(key, value).apply()
