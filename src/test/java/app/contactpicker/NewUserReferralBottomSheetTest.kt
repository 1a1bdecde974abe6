/*
 * Runs a full referral claim against a local backend stub. The test registers the referring user
 * through a Retrofit client, seeds the Google sign-in and Play Store stubs with a second account
 * and an install referrer carrying the first user's code, and expires the trial. It then drives
 * FirstLaunchActivity's sheet by clicks. waitFor keeps draining the main looper while it polls, so
 * that results posted back from network work are delivered. The backend is stopped after each
 * test.
 */
package app.contactpicker

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.backup.TrialManager
import com.google.android.gms.auth.api.identity.GoogleAccounts
import com.google.gson.Gson
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.TrialInfo
import com.zenvovo.phoneapp.data.remote.JoltServerApiService
import com.zenvovo.phoneapp.data.repo.ReferralRepo
import com.zenvovo.phoneapp.ui.activities.FirstLaunchActivity
import constants.ApiConstants
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.GoogleSignIn
import stubs.PlayStore
import stubs.server.BackendServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NewUserReferralBottomSheetTest {
    /**
     * The cast fails unless the Robolectric test application is AppClass.
     */
    private val app = RuntimeEnvironment.getApplication() as AppClass
    private val backend = BackendServer()

    @After
    fun stop() = backend.stop()

    /**
     * Polls at most 400 times with 25 ms sleeps, which is about 10 s plus idle time. Every round
     * first runs the main looper's queued tasks, so that callbacks posted by background work can
     * change state. On timeout the failure message includes the latest toast text.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()})")
    }

    /** Job: a user installed from a friend's referral link: the first screen reads the install referrer and offers the sheet with the friend's name; closing asks first (kept); claim signs in with Google, records the install for the friend and activates the welcome trial. */
    @Test
    fun referredInstallClaimsTheWelcomeTrial() {
        // The URL is set before any Retrofit client is built from it, so both the test's client
        // and the app's calls reach the stub.
        ApiConstants.BASE_URL = backend.start()
        val api = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(Gson())).baseUrl(ApiConstants.BASE_URL)
            .client(OkHttpClient()).build().create(JoltServerApiService::class.java)
        // The stub maps each ID token to an account. Ann is registered directly to get her
        // referral code, and Bob is the device account used by the claim.
        backend.trustGoogleIdToken("id-ann", "ann@example.com", "Ann")
        backend.trustGoogleIdToken("id-bob", "bob@example.com", "Bob")
        // The data!! fails the test at once if registration returned no data.
        val ann = runBlocking { ReferralRepo(api).registerAppUser("id-ann", "ann@example.com", "Ann", "") }.data!!
        GoogleSignIn.install()
        GoogleAccounts.add("bob@example.com", "Bob", "id-bob", "token-bob")
        // The referrer string carries Ann's code, so the sheet can show her as the inviter.
        PlayStore.installReferrer(app, "utm_source=invite&referral_code=${ann.referral!!.referralCode}")
        // The trial ends one millisecond in the past, so the paywall check after the claim proves
        // that the claim started a new trial.
        TrialManager.saveTrialInfo(TrialInfo(endsOn = System.currentTimeMillis() - 1))

        val first = Robolectric.buildActivity(FirstLaunchActivity::class.java).setup().get()
        waitFor("the referral sheet") { first.supportFragmentManager.findFragmentByTag("new_user") != null }
        val sheet = first.supportFragmentManager.findFragmentByTag("new_user") as NewUserReferralBottomSheet
        // The name arrives asynchronously after the sheet is attached, so the test waits for it
        // instead of reading it once.
        waitFor("the friend's name") { sheet.binding.userName.text.toString() == "Ann" }
        assertEquals(View.VISIBLE, sheet.binding.invitedBy.visibility)

        // Closing would give up the reward: the user is asked and keeps the sheet.
        sheet.binding.closeButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Lets the dialog dismissal run before the test checks that the sheet is still attached.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.isAdded)

        sheet.binding.claimButton.performClick()
        // The claim goes through sign-in and the server, so the test waits until the trial dialog
        // is actually showing.
        waitFor("the trial dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("Referral recorded", ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.close), sheet.binding.claimButton.text.toString())
        assertFalse(TrialManager.shouldShowPaywall())
        // The extra minute keeps elapsed test time from rounding the result down. For example, 7
        // days minus 3 s plus 60 s is still 7 days, not 6.
        assertEquals(7L, TimeUnit.MILLISECONDS.toDays(TrialManager.getTrialInfo().endsOn - System.currentTimeMillis() + 60_000))
        // Ann's unclaimed downloads count is 1, which shows the server credited Bob's install to
        // her.
        assertEquals(1, runBlocking { ReferralRepo(api).getUserInfo(ann.user!!.id!!, ann.token!!) }.data!!.user!!.unclaimedDownloads)

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Processes the positive button's dismissal so the sheet is removed before the isAdded
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)
        // The validated flag must be persisted in the sheet's preferences after the claim.
        assertTrue(sheet.settings.inner.getBoolean("REFERRAL_VALIDATED", false))
    }
}
