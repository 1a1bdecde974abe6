/*
 * Checks how CallStatusStore stores a status. It is written as Gson JSON into default shared
 * preferences under CALL_STATUS_ followed by the number. Saving null removes that key rather than
 * storing a value.
 */
package app.backup

import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.zenvovo.phoneapp.data.model.CallStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallStatusStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    @Test
    fun savesStatusPerNumberAndNullClearsIt() {
        val store = CallStatusStore(context, Gson())
        store.saveCallStatus("+15550100", CallStatus("\uD83D\uDE00", "In a meeting"))
        // Read back with a separate Gson, so the test checks the stored JSON rather than the
        // store's own reader.
        val saved = Gson().fromJson(prefs.getString("CALL_STATUS_+15550100", null), CallStatus::class.java)
        assertEquals(CallStatus("\uD83D\uDE00", "In a meeting"), saved)

        store.saveCallStatus("+15550100", null)
        assertFalse(prefs.contains("CALL_STATUS_+15550100"))
    }
}
