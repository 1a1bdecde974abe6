/*
 * Runs the Firebase phone verification screen, reached from CallStatusIntro's turn-on button with
 * the SIM country set to "us", through an empty submit, a code request, a wrong code, a resend
 * after the 60-second lock and the right code. The screen's verificationId changes with each
 * request. The country picker's "+1" is prefixed to the typed digits, as the final number
 * "+15550100123" shows. After every action the main looper is idled so that the posted callbacks
 * run before the checks.
 */
package com.zenvovo.phoneapp.modules.verification

import android.app.Activity
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmsVerificationFirebaseTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Job: SMS verification by Firebase, from call status's "turn on" outside India: an empty number fails, a number gets a code, a wrong code is refused, resend waits 60 s and sends again, the right code returns the verified number. */
    @Test
    fun sendResendAndVerify() {
        // Signing out first means the user checked at the end can only come from this
        // verification.
        FirebaseAuth.getInstance().signOut()
        // With the SIM country "us", turn-on must start SmsVerificationFirebase, as the class-name
        // check below requires.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("us")
        val intro = Robolectric.buildActivity(CallStatusIntro::class.java).setup().get()
        intro.binding.turnOn.performClick()
        val start = shadowOf(intro).nextStartedActivity
        assertEquals(SmsVerificationFirebase::class.java.name, start.component!!.className)
        // The screen is built from the very intent that the intro started.
        val screen = Robolectric.buildActivity(SmsVerificationFirebase::class.java, start).setup().get()
        val ui = screen.ui
        ui.countryPicker.setCountryForNameCode("US")
        val idle = { shadowOf(Looper.getMainLooper()).idle() }

        ui.verifyPhoneButton.performClick()
        idle()
        // An empty number gives the failure message formatted with the picker's code alone, "+1".
        assertEquals(app.getString(R.string.verification_failed_try_later___s, "+1"), ui.topMessage.text.toString())
        assertTrue(ui.phoneLayout.isShown)

        ui.phoneNumber.text = "5550100123"
        ui.verifyPhoneButton.performClick()
        idle()
        assertTrue(ui.otpLayout.isShown)
        assertFalse(ui.resendButton.isEnabled)
        // The first id is kept to prove that the resend makes a new request.
        val firstId = screen.verificationId
        ui.otpView.setText("111111")
        idle()
        assertEquals(View.VISIBLE, ui.topMessage.visibility)
        assertEquals(app.getString(R.string.snackbar_code_verification_failed), ui.topMessage.text.toString())

        // 61 seconds of looper time passes the 60-second resend lock by one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(ui.resendButton.isEnabled)
        ui.resendButton.performClick()
        idle()
        assertNotEquals(firstId, screen.verificationId)
        assertFalse(ui.resendButton.isEnabled)

        // The SMS of the second request carries 424242.
        FirebaseAuth.getInstance().firebaseAuthSettings.setAutoRetrievedSmsCodeForPhoneNumber("+15550100123", "424242")
        ui.otpView.setText("424242")
        idle()
        assertTrue(screen.isFinishing)
        // The result is RESULT_OK, carrying the verified number and a true VERIFIED_STATUS extra.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("+15550100123", shadowOf(screen).resultIntent.getStringExtra("PHONE_NUMBER"))
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("VERIFIED_STATUS", false))
        assertEquals("+15550100123", FirebaseAuth.getInstance().currentUser!!.phoneNumber)
    }
}
