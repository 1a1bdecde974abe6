/*
 * Runs the referral flow end to end against a stub backend server that the test starts before each
 * test and stops after it. Google sign-in is stubbed, one account is added to the phone, and the
 * server is told which ID tokens to accept. The test opens referral from the dialer's drawer,
 * drives the screen's buttons, and polls with waitFor, because replies are awaited rather than
 * returned at once. A second client, built in the test on the same API, records a download as if
 * from another phone, so the same reward is refused first and granted later. Trial state is set
 * and read through TrialManager.
 */
package com.zenvovo.phoneapp.ui.activities.referral

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.backup.TrialManager
import app.ui.adapters.RewardsAdapter
import com.google.android.gms.auth.api.identity.GoogleAccounts
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.TrialInfo
import com.zenvovo.phoneapp.data.remote.JoltServerApiService
import com.zenvovo.phoneapp.data.repo.ReferralRepo
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import constants.ApiConstants
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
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
import stubs.server.BackendServer
import java.util.concurrent.TimeUnit
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath

@RunWith(RobolectricTestRunner::class)
class ReferralActivityTest {
    private val app = RuntimeEnvironment.getApplication() as AppClass
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh server.
     */
    private val backend = BackendServer()

    @Before
    fun start() {
        // start returns the server's base URL, and it replaces the app's API base before any
        // screen is built.
        ApiConstants.BASE_URL = backend.start()
        // Installs the sign-in stub and adds the one account on the phone.
        GoogleSignIn.install()
        GoogleAccounts.add("ann@example.com", "Ann", "id-ann", "token-ann")
        // The server accepts the ID tokens of both accounts. The second account is the friend
        // whose install is recorded later.
        backend.trustGoogleIdToken("id-ann", "ann@example.com", "Ann")
        backend.trustGoogleIdToken("id-bob", "bob@example.com", "Bob")
    }

    @After
    fun stop() = backend.stop()

    /**
     * Polls up to 400 times, idling the main looper and then sleeping 25 ms, about 10 s in all. On
     * timeout, the latest toast text goes into the failure message to show what the screen last
     * reported.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()})")
    }

    /**
     * measure receives raw ints here. Their mode bits are zero, so 1080 and 1920 act as
     * UNSPECIFIED specs of those sizes, which is still enough to bind the holder for position.
     */
    private fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
        measure(1080, 1920)
        layout(0, 0, 1080, 1920)
        // !! fails the test if no holder is bound at that position after the layout.
        return findViewHolderForAdapterPosition(position)!!
    }

    /** Job: referral from the drawer, signed out: Google sign-in registers Ann; her screen shows code and rewards; a reward needs a friend's install (refused before), then its claim gives trial days (restorable) and OK restarts the app; copy and invite carry the link; the history lists the claim. */
    @Test
    fun signedOutReferralSignsInClaimsAndShowsHistory() {
        // The app's start-up names the running app for the trial store on a background thread.
        waitFor("the app's start") { core.AppContextHolder.application === app }
        // The trial is saved as having ended a millisecond ago, so the paywall is due when the
        // flow starts.
        TrialManager.saveTrialInfo(TrialInfo(endsOn = System.currentTimeMillis() - 1))
        val dialer = LauncherPath.dialer().setup().get()
        dialer.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.drawer_referral, 0)
        // waitFor only peeks at the recorded start, leaving it in the queue so nextStartedActivity
        // on the next line still returns it.
        waitFor("the referral screen") { shadowOf(dialer).peekNextStartedActivity() != null }
        val intent = shadowOf(dialer).nextStartedActivity
        assertEquals(ReferralActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(ReferralActivity::class.java, intent).setup().get()
        // The referral record the screen holds for the signed-in account. Its code and link are
        // later compared with what the screen shows and shares.
        val ann = screen.getReferralData()!!
        val code = ann.referral!!.referralCode!!
        // A shown rewards layout together with three adapter items means the server replied and
        // the list was filled.
        waitFor("the rewards") { screen.binding.rewardsLayout.isShown && screen.adapter.itemCount == 3 }
        assertEquals(code, screen.binding.codeText.text.toString())
        // No installs have been recorded through this code yet.
        assertEquals("0", screen.binding.downloadsText.text.toString())
        val firstReward = screen.binding.recycler.row(0) as RewardsAdapter.RewardsViewHolder
        assertEquals("3 days of Pro", firstReward.binding.titleText.text.toString())

        // Nobody installed through Ann's link yet: the server refuses the reward.
        firstReward.binding.actionButton.performClick()
        // The exact toast text is the server's refusal of the first reward, which needs one
        // download.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "You need 1 more downloads for this reward" }
        // The refusal leaves the paywall due.
        assertTrue(TrialManager.shouldShowPaywall())

        // Bob installs from Ann's link on his phone; Ann pulls to refresh.
        val api = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(Gson())).baseUrl(ApiConstants.BASE_URL)
            .client(OkHttpClient()).build().create(JoltServerApiService::class.java)
        // A separate client records a download for the code shown, as another phone would. status
        // true means the server accepted it.
        assertTrue(runBlocking { ReferralRepo(api).trackDownload("id-bob", "bob@example.com", "Bob", "", code, 1L, 2L) }.status)
        // Stands in for pull-to-refresh. The screen reloads its data and should show the new
        // download.
        screen.refreshData()
        waitFor("the download") { screen.binding.downloadsText.text.toString() == "1" }

        firstReward.binding.actionButton.performClick()
        // A successful claim shows a dialog, and waitFor passes once it is showing.
        waitFor("the trial dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("Reward claimed", ShadowToast.getTextOfLatestToast())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(TrialManager.shouldShowPaywall())
        // The dialog's message is the trial_ends_on string filled with TrialManager's end text, so
        // the dialog and the store agree.
        assertEquals(app.getString(R.string.trial_ends_on, TrialManager.getTrialEndText()),
            dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        // One minute is added before truncating to days, to absorb the time since the claim. An
        // end 3 days minus a few seconds away would otherwise truncate to 2.
        assertEquals(3L, TimeUnit.MILLISECONDS.toDays(TrialManager.getTrialInfo().endsOn - System.currentTimeMillis() + 60_000))
        // After the claim the screen refreshes, and the download count shown returns to 0.
        waitFor("the refreshed downloads") { screen.binding.downloadsText.text.toString() == "0" }
        // OK restarts the app from its launcher, so every screen reads the new trial.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idles so the positive button's work has run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val restart = shadowOf(screen).nextStartedActivity
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, restart.component)
        // flags is a bit field, so CLEAR_TASK is tested with and; the restart clears the task.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // The trial is lost on this phone; restoring the claims brings it back.
        TrialManager.saveTrialInfo(TrialInfo(endsOn = System.currentTimeMillis() - 1))
        // The secondary button is the restore. waitFor passes once the paywall is no longer due.
        screen.binding.secondaryButton.performClick()
        waitFor("the restored trial") { !TrialManager.shouldShowPaywall() }

        val link = ann.referralLink!!
        screen.binding.fullLinkLayout.performClick()
        // Tapping the full link puts exactly the referral link into the clipboard's first clip
        // item.
        assertEquals(link, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        screen.binding.actionButton.performClick()
        val invite = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, invite.action)
        // The invite is a send intent whose text ends with the link. The text before the link is
        // not checked.
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))

        screen.binding.historyButton.performClick()
        // The history screen is built from the intent that the history button recorded.
        val history = Robolectric.buildActivity(ClaimHistoryActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        waitFor("the history") { history.adapter.itemCount == 1 }
        // The single history entry is the reward claimed above, and the next line checks that the
        // history screen stayed open after loading.
        assertEquals("3 days of Pro", history.adapter.currentList.single().reward!!.title)
        assertFalse(history.isFinishing)
    }
}
