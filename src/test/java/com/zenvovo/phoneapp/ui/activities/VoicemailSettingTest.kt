/*
 * Checks the voicemail switch against the Pro flag stored under is_user_purchased in default
 * preferences. Without the flag, a tap leaves the switch on and adds the fragment tagged
 * getProDialog. After the flag is written, the same tap turns VOICEMAIL_SETTING off and then back
 * on.
 */
package com.zenvovo.phoneapp.ui.activities

import android.os.Looper
import androidx.preference.PreferenceManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoicemailSettingTest {

    /** Job: without Pro a tap on the voicemail switch shows the Pro sheet and keeps it on; with Pro it turns voicemail off and on. */
    @Test
    fun voicemailSwitchNeedsProAndSavesItsState() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(VoicemailSetting::class.java).setup().get()
        val switch = screen.binding.switchVoicemail
        // The switch is marked pressed around the click so the change looks like a user tap. The
        // looper is then drained so posted work runs before the asserts.
        fun tap() { switch.isPressed = true; switch.performClick(); switch.isPressed = false; shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(switch.isChecked)

        tap()
        assertTrue(switch.isChecked)
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("getProDialog"))

        // commit writes synchronously, so the very next tap already sees the flag.
        prefs.edit().putString("is_user_purchased", "pro_monthly").commit()
        tap()
        assertFalse(switch.isChecked)
        assertFalse(prefs.getBoolean("VOICEMAIL_SETTING", true))
        tap()
        assertTrue(prefs.getBoolean("VOICEMAIL_SETTING", false))
    }
}
