package com.zenvovo.phoneapp.utils.jolthelpers

import app.models.User
import app.models.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JoltPreferenceTest {
    private val prefs = JoltPreference(RuntimeEnvironment.getApplication())

    @Test
    fun screensReadTheirDefaultsWhenNothingIsStored() {
        assertEquals("PERFORMANCE_AUTO", prefs.performanceMode)
        assertEquals("RECENT_STYLE_DEFAULT", prefs.recentListStyle())
        assertEquals("DISPLAY_FULL_SCREEN", prefs.callStyle)
        assertEquals(0, prefs.callCount)
        assertFalse(prefs.isProUser)
        assertNull(prefs.userData)
        assertNull(prefs.getUserId())
    }

    @Test
    fun storedChoicesReplaceTheDefaults() {
        prefs.inner.edit().putString("APP_PERFORMANCE", "PERFORMANCE_HIGH")
            .putString("display_call_style", "DISPLAY_BANNER").putString("is_user_purchased", "token").commit()
        assertEquals("PERFORMANCE_HIGH", prefs.performanceMode)
        assertEquals("DISPLAY_BANNER", prefs.callStyle)
        assertTrue(prefs.isProUser)
    }

    @Test
    fun signedInSessionGivesTheUserIdAndSigningOutClearsIt() {
        prefs.setUserData(UserData(token = "t", user = User(id = 42)))
        assertEquals("42", prefs.getUserId())
        prefs.setUserData(null)
        assertNull(prefs.userData)
        assertFalse(prefs.inner.contains("user_data"))
    }

    @Test
    fun speedDialsAreNineEmptySlotsUntilAListIsStored() {
        assertEquals((1..9).toList(), prefs.speedDials.map { it.series })
        assertFalse(prefs.speedDials.any { it.hasANumber() })
        prefs.setSpeedDial("""[{"series":2,"name":"Ann","number":"555"}]""")
        assertEquals("555", prefs.getSpeedDials().single { it.series == 2 }.number)
    }
}
