package com.zenvovo.phoneapp.modules.verification

import android.app.Activity
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import com.zenvovo.phoneapp.R
import constants.ApiConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class SmsVerificationTest {
    private val backend = BackendServer()

    @After
    fun stop() = backend.stop()

    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
    }

    /** Job: SMS verification by the backend: the number gets a code by SMS, a wrong code is refused, the right one verifies the number and stores the call-status token. */
    @Test
    fun codeFromTheSmsVerifiesTheNumber() {
        ApiConstants.BASE_URL = backend.start()
        // The installed app is signed (the SMS carries the hash of its signature).
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("3082019a30820103a003020102"))
        val screen = Robolectric.buildActivity(SmsVerification::class.java).setup().get()
        screen.ui.phoneNumber.text = "9876543210"
        screen.ui.btnSend.performClick()
        waitFor("the code step") { screen.ui.otpLayout.visibility == View.VISIBLE && screen.ui.loadingLayout.visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, screen.ui.resendLayout.visibility)
        val code = backend.lastOtp("+919876543210")!!

        val wrong = if (code == "0000") "1111" else "0000"
        screen.ui.otpView.setText(wrong)
        waitFor("the refusal") { screen.ui.topMessage.text.toString() == screen.getString(R.string.sms_verification_otp_verification_failed) }
        assertEquals(View.VISIBLE, screen.ui.otpLayout.visibility)

        screen.ui.otpView.setText(code)
        waitFor("the verification") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("+919876543210", shadowOf(screen).resultIntent.getStringExtra("PHONE_NUMBER"))
        assertTrue(!screen.settings.callStatusToken.isNullOrEmpty())
    }
}
