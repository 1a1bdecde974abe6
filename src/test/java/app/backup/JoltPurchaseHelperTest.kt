/*
 * Takes the dialer's start-up purchase check through four states: nothing bought, a Play
 * subscription, a purchase only the backend knows, and one the backend reports expired. Play
 * billing comes from PlayStore. The backend is a local server whose URL goes into
 * ApiConstants.BASE_URL. Each round relaunches the dialer through startDialer, which waits for
 * LAST_CHECKED_SUBSCRIPTION_TIME to change. It then reads the stored token, the paywall flag and
 * whether the voicemail switch raises getProDialog.
 */
package app.backup

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.vending.billing.InAppBillingService
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.VoicemailSetting
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import constants.ApiConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.PlayStore
import stubs.server.BackendServer
import utils.ViewUtils
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath

@RunWith(RobolectricTestRunner::class)
class JoltPurchaseHelperTest {
    private val backend = BackendServer()

    @After
    fun stop() = backend.stop()

    /**
     * Idles the main looper and polls every 25 ms for up to 400 rounds, about ten seconds, before
     * failing.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Job: the dialer's start-up purchase check (JoltPurchaseHelper): Play's subscription is acknowledged and makes the
     * user Pro, which opens the Pro-only voicemail switch; when Play lists nothing the backend verifies the cached
     * purchase; once the backend finds it expired the user is unpaid and the paywall is back.
     */
    @Test
    fun startUpCheckAcknowledgesVerifiesAndGatesPro() {
        ApiConstants.BASE_URL = backend.start()
        val app = RuntimeEnvironment.getApplication()
        val prefs = ViewUtils.getPreferences(app)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val settings = JoltPreference(app).inner
        // Opens the dialer from the launcher and waits for its purchase check to report.
        fun startDialer() {
            // The check stamps this time when it finishes, so a change from the value before
            // launch marks the end of this launch's check.
            val before = settings.getLong("LAST_CHECKED_SUBSCRIPTION_TIME", 0)
            LauncherPath.dialer(launcher).setup()
            waitFor("the purchase check") { settings.getLong("LAST_CHECKED_SUBSCRIPTION_TIME", 0) != before }
        }
        fun tapVoicemailSwitch(): VoicemailSetting {
            // A new screen each time, so the switch reads the current Pro state.
            val screen = Robolectric.buildActivity(VoicemailSetting::class.java).setup().get()
            screen.binding.switchVoicemail.apply { isPressed = true; performClick(); isPressed = false }
            shadowOf(Looper.getMainLooper()).idle()
            return screen
        }
        // Moves the trial end one millisecond into the past, so Pro depends only on a purchase.
        TrialManager.saveTrialInfo(TrialManager.getTrialInfo().copy(endsOn = System.currentTimeMillis() - 1))
        val play = PlayStore.install(app)
        // Prices are in micros, so 2_990_000 is 2.99 and 19_990_000 is 19.99. The yearly product
        // uses a P1Y billing period.
        play.addProduct("pro_monthly", BillingClient.ProductType.SUBS, "Pro monthly", "Every month", 2_990_000)
        play.addProduct("pro_yearly", BillingClient.ProductType.SUBS, "Pro yearly", "Every year", 19_990_000, billingPeriod = "P1Y")

        // Nothing bought: the check stores no purchase; the voicemail switch asks for Pro.
        startDialer()
        assertEquals("", prefs.getString("is_user_purchased", ""))
        assertTrue(TrialManager.shouldShowPaywall())
        assertNotNull(tapVoicemailSwitch().supportFragmentManager.findFragmentByTag("getProDialog"))

        // setPurchase returns the purchase token, which the check must copy into
        // is_user_purchased.
        val token = play.setPurchase("pro_yearly")
        startDialer()
        assertEquals(token, prefs.getString("is_user_purchased", ""))
        // The check must acknowledge the subscription with Play, not only store it.
        assertTrue(play.isAcknowledged(token))
        assertFalse(TrialManager.shouldShowPaywall())
        assertNull(tapVoicemailSwitch().supportFragmentManager.findFragmentByTag("getProDialog"))

        // Play lists nothing now (another store account): the backend vouches for the cached purchase.
        PlayStore.install(app, InAppBillingService())
        // Recorded without an expiry, so the backend confirms the cached token.
        backend.recordPurchase(app.packageName, "pro_yearly", token)
        startDialer()
        assertEquals(token, prefs.getString("is_user_purchased", ""))

        // The backend finds it expired: no longer Pro.
        backend.recordPurchase(app.packageName, "pro_yearly", token, expiresAt = System.currentTimeMillis() - 1)
        startDialer()
        assertEquals("", prefs.getString("is_user_purchased", ""))
        assertTrue(TrialManager.shouldShowPaywall())
    }
}
