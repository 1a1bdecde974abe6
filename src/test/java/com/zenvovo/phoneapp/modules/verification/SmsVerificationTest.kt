/*
 * Runs the backend SMS verification screen against a local BackendServer, whose address replaces
 * ApiConstants.BASE_URL for each test and which records sent SMS and the last code per number.
 * Replies arrive off the main thread, so waitFor polls real time while idling the main looper. The
 * screen prefixes "+91" to the typed digits, as the key "+915550100123" shows. The test walks an
 * empty send, a code request, a wrong code, a resend after the 60-second lock and the right code,
 * then checks the result and the stored token.
 */
package com.zenvovo.phoneapp.modules.verification

import android.app.Activity
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import app.di.AppComponent
import constants.ApiConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmsVerificationTest {
    private val app = RuntimeEnvironment.getApplication() as AppClass
    private val server = BackendServer()

    @Before
    fun start() {
        // This runs before any activity is built, so its requests go to the stub server.
        ApiConstants.BASE_URL = server.start()
        // The package's signatures are replaced with one fixed signature, so any code that reads
        // them finds exactly this one.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("3082019a30820103a003020102"))
    }

    @After
    fun stop() = server.stop()

    /**
     * This returns on timeout without failing, leaving the assertions that follow to report it.
     * With a 10 s deadline and 50 ms sleeps, that is about 200 polls.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Job: SMS verification by the backend: an empty number is refused, a number gets a code, a wrong code is refused, resend waits 60 s, the right code returns the verified number and stores the token. */
    @Test
    fun sendResendAndVerify() {
        val activity = Robolectric.buildActivity(SmsVerification::class.java).setup().get()
        val ui = activity.ui
        ui.btnSend.performClick()
        waitFor { ui.topMessage.visibility == View.VISIBLE }
        // An empty number gives the failure message formatted with "+91" alone.
        assertEquals(app.getString(R.string.sms_verification_failed, "+91"), ui.topMessage.text.toString())
        assertTrue(ui.phoneLayout.isShown)

        ui.phoneNumber.text = "5550100123"
        ui.btnSend.performClick()
        waitFor { ui.otpLayout.isShown }
        // The code the stub sent is read, so the test can pick a wrong one next.
        val first = server.lastOtp("+915550100123")!!
        assertFalse(ui.buttonResend.isEnabled)
        // Whichever of 1111 and 2222 differs from the real code is entered, so the code is always
        // wrong.
        ui.otpView.setText(if (first == "1111") "2222" else "1111")
        waitFor { ui.topMessage.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.sms_verification_otp_verification_failed), ui.topMessage.text.toString())

        // 61 seconds of looper time passes the 60-second resend lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(ui.buttonResend.isEnabled)
        ui.buttonResend.performClick()
        // The stub must have sent two SMS, the first and the resend.
        waitFor { ui.otpLayout.isShown && server.sentSms.size == 2 }
        assertFalse(ui.buttonResend.isEnabled)
        // lastOtp now returns the resend's code, which must verify.
        ui.otpView.setText(server.lastOtp("+915550100123"))
        waitFor { activity.isFinishing }
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("+915550100123", result.resultIntent.getStringExtra("PHONE_NUMBER"))
        // A successful verification must leave a non-empty callStatusToken in joltPreference.
        assertTrue((app.generatedComponent() as AppComponent).joltPreference.get().callStatusToken!!.isNotEmpty())
    }
}
