/*
 * Covers the call-status screens with a real backend server, started before each test. The first
 * test runs the whole flow. The intro screen refuses status changes while logged out, and SMS
 * verification signs the number in using the code the server issued. The set-status sheet then
 * saves a status, and the account options clear it. Each step's outcome is read back from the
 * server through a separate Retrofit client. The other tests use signedInOption, which writes a
 * signed-in number and token straight into preferences and opens one row of the account options
 * sheet, to check log-out and account deletion. Sharing is checked through the intent it starts.
 */
package com.zenvovo.phoneapp.ui.activities.callstatus

import android.content.Intent
import android.content.pm.Signature
import app.contactpicker.PromptSheet
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import sheets.OptionsSheet
import android.telephony.TelephonyManager
import com.zenvovo.phoneapp.modules.verification.SmsVerification
import app.contactpicker.SetStatusDialog
import app.di.AppComponent
import com.google.gson.Gson
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.CallStatus
import com.zenvovo.phoneapp.data.remote.JoltServerApiService
import com.zenvovo.phoneapp.data.repo.CallStatusRepo
import constants.ApiConstants
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class CallStatusTest {
    private val app = RuntimeEnvironment.getApplication() as AppClass
    /**
     * Read through the component on each access, so it always returns the preference object the
     * app itself uses.
     */
    private val prefs get() = (app.generatedComponent() as AppComponent).joltPreference.get()
    private val server = BackendServer()
    /**
     * Built in start(), after BASE_URL is known, and used only by the test to read statuses back
     * from the server.
     */
    private lateinit var api: JoltServerApiService

    @Before
    fun start() {
        ApiConstants.BASE_URL = server.start()
        // Gives the package a fixed signing certificate, so code that reads the app's signatures
        // finds one under Robolectric.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("3082019a30820103a003020102"))
        api = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(Gson()))
            .baseUrl(ApiConstants.BASE_URL).client(OkHttpClient()).build().create(JoltServerApiService::class.java)
    }

    @After
    fun stop() = server.stop()

    /**
     * Polls for up to 10 seconds, sleeping 50 ms and idling the main looper between checks. It
     * returns silently when the deadline passes, so the assertions that follow report a timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Job: call status: logged out, "change status" only asks to log in; "turn on" signs the number in through SMS verification, then the set-status sheet (its emoji popup from the library's provider) saves a status that the server holds; the account's options clear it. */
    @Test
    fun numberSignsInAndSetsItsStatus() {
        // The SIM country decides the dialling prefix: the typed 5550100123 becomes +915550100123
        // on the server and on the screen.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("in")
        val intro = Robolectric.buildActivity(CallStatusIntro::class.java).setup().get()
        intro.binding.changeStatus.performClick()
        assertEquals(app.getString(R.string.call_status_please_login_to_change_call_status), ShadowToast.getTextOfLatestToast())
        // While logged out, change status only shows a toast and starts nothing.
        assertNull(shadowOf(intro).nextStartedActivity)

        intro.binding.turnOn.performClick()
        val signIn = shadowOf(intro).nextStartedActivity
        assertEquals(SmsVerification::class.java.name, signIn.component!!.className)
        // Built from the intent the intro started, so any extras it set reach the verification
        // screen.
        val verification = Robolectric.buildActivity(SmsVerification::class.java, signIn).setup().get()
        verification.ui.phoneNumber.text = "5550100123"
        verification.ui.btnSend.performClick()
        // The server records the code per full number. The test waits until a code exists and the
        // code field is shown before typing it.
        waitFor { server.lastOtp("+915550100123") != null && verification.ui.otpLayout.isShown }
        verification.ui.otpView.setText(server.lastOtp("+915550100123"))
        // The verification screen finishes by itself once the code is accepted.
        waitFor { verification.isFinishing }
        val result = shadowOf(verification)
        // Robolectric doesn't pass results between activities built separately, so the
        // verification result is handed to the intro by hand.
        shadowOf(intro).receiveResult(signIn, result.resultCode, result.resultIntent)
        assertTrue(prefs.isLoggedIn())
        assertEquals("+915550100123", intro.binding.phoneNumber.text.toString())

        intro.binding.changeStatus.performClick()
        val change = shadowOf(intro).nextStartedActivity
        val activity = Robolectric.buildActivity(CallStatusActivity::class.java, change).setup().get()
        // Lets the fragment transaction commit, so the set_status sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("set_status") as SetStatusDialog
        sheet.ui.emojiHolder.performClick()
        sheet.ui.emoji.text = "\uD83D\uDE97"
        sheet.ui.statusInput.setText("Driving")
        sheet.ui.saveStatus.performClick()
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // getCallStatus reads the server, and CallStatus equality compares both the emoji and the
        // text.
        assertEquals(CallStatus("\uD83D\uDE97", "Driving"), runBlocking { CallStatusRepo(api).getCallStatus("+915550100123")!!.data })

        // The account's options sheet clears the status once the user confirms.
        intro.binding.loggedInOptions.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = intro.supportFragmentManager.findFragmentByTag("call_status_option") as OptionsSheet
        (options.requireView() as ViewGroup).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A null response makes status null, which isn't false, so waitFor keeps polling until the
        // server reports the status cleared.
        val cleared = { runBlocking { CallStatusRepo(api).getCallStatus("+915550100123") }?.status == false }
        waitFor(cleared)
        // waitFor doesn't fail on timeout, so the condition is checked again here.
        assertTrue(cleared())
    }

    /** Job: the screen's Share opens its share prompt, whose button sends the app's invite through a share intent and closes the prompt. */
    @Test
    fun sharePromptSendsTheInvite() {
        val intro = Robolectric.buildActivity(CallStatusIntro::class.java).setup().get()
        intro.binding.share.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = intro.supportFragmentManager.findFragmentByTag("share_jolt") as PromptSheet
        sheet.binding.button.performClick()
        // The share button starts an ACTION_SEND intent whose text is the share_app_message
        // string.
        val sent = shadowOf(intro).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(app.getString(R.string.share_app_message), sent.getStringExtra(Intent.EXTRA_TEXT))
        // Idling lets the dismissal transaction run; only then is the share_jolt tag gone.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(intro.supportFragmentManager.findFragmentByTag("share_jolt"))
    }

    /** The signed-in screen's account options sheet, its [row] tapped: the dialog that row opens. */
    private fun signedInOption(row: Int): Pair<CallStatusIntro, AlertDialog> {
        // Writes the logged-in number and token before the activity is built, so it opens signed
        // in without the SMS flow.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("in")
        prefs.setLoggedInNumber("+915550100123")
        prefs.saveCallStatusToken("token-1")
        val intro = Robolectric.buildActivity(CallStatusIntro::class.java).setup().get()
        intro.binding.loggedInOptions.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = intro.supportFragmentManager.findFragmentByTag("call_status_option") as OptionsSheet
        (options.requireView() as ViewGroup).getChildAt(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // as binds tighter than the infix to, so only the dialog is cast.
        return intro to ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Job: log out from the account options: once confirmed, the number and token are cleared and the screen closes. */
    @Test
    fun logOutClearsTheAccount() {
        val (intro, dialog) = signedInOption(1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, prefs.isLoggedIn())
        // Log-out clears the stored token as well as the number.
        assertNull(prefs.callStatusToken)
        assertTrue(intro.isFinishing)
    }

    /** Job: delete the account from the account options: once confirmed, the number is verified again. */
    @Test
    fun deleteAccountVerifiesTheNumberAgain() {
        val (intro, dialog) = signedInOption(2)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After deletion, the number has to be verified again, so SmsVerification is started.
        assertEquals(SmsVerification::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }
}
