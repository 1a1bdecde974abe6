/*
 * Saves each phone number's call status as JSON in the default shared preferences, under
 * CALL_STATUS_ followed by the number. The preferences are only fetched on the first save, and
 * this object registers itself as a change listener at that moment. The listener callback does
 * nothing.
 */
package app.backup

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.zenvovo.phoneapp.data.model.CallStatus

class CallStatusStore(
    val context: Context,
    val gson: Gson
) : SharedPreferences.OnSharedPreferenceChangeListener {

    val lazyPrefs = lazy(LazyThreadSafetyMode.NONE) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .apply {
                registerOnSharedPreferenceChangeListener(this@CallStatusStore)
            }
    }

    fun saveCallStatus(phoneNumber: String, callStatus: CallStatus?) {
        lazyPrefs.value.edit {
            // A null status writes a null string, which SharedPreferences treats as removing the
            // key.
            putString("CALL_STATUS_$phoneNumber", callStatus?.let { gson.toJson(it) })
            commit()
        }
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {}
}
