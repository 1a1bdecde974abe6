/*
 * Drives the subscriptions screen through a stubbed Play billing store and a remote-config list of
 * product ids that count as active subscriptions. The screen is first opened with nothing bought:
 * the buy button goes to the Pro packages and the screen closes with an empty-list toast. Two
 * purchases are then recorded, and the dialer's start-up check stores the purchase token in
 * preferences. The screen is reopened to check the two rows and the cancel link. The order
 * matters: the dialer's check must finish before the second screen is built.
 */
package com.zenvovo.phoneapp.ui.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import utils.ViewUtils
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath

@RunWith(RobolectricTestRunner::class)
class SubscriptionsActivityTest {

    /**
     * Alternates between draining the main looper and sleeping 25 ms, for up to 400 rounds.
     * Billing answers arrive on other threads and post back to the main thread, so a single idle
     * is not enough. On timeout the latest toast goes into the failure message to show what the
     * screen last reported.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()})")
    }

    /** Job: the subscriptions screen (drawer): unpaid, buy leads to the Pro packages and the screen closes on finding nothing; with purchases it lists them and offers to cancel. */
    @Test
    fun subscriptionsAreListedBoughtAndRevoked() {
        val app = RuntimeEnvironment.getApplication()
        val play = stubs.PlayStore.install(app)
        play.addProduct("pro_monthly", BillingClient.ProductType.SUBS, "Pro monthly", "Every month", 2_990_000)
        play.addProduct("pro_yearly", BillingClient.ProductType.SUBS, "Pro yearly", "Every year", 19_990_000, billingPeriod = "P1Y")
        // Spins until the app's background start-up has set the remote source context, so the
        // config below is read only after start-up has run.
        while (remote.RemoteSource.context !== app) Thread.sleep(10)
        val config = helpers.RemoteConfig.instance()
        // Keeps every current default as a string and adds the active_subscription list. Passing
        // only the new key would drop the other defaults.
        config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + ("active_subscription" to """["pro_monthly","pro_yearly"]"""))

        var screen = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.get_pro), screen.binding.subscribeButton.text.toString())
        screen.binding.subscribeButton.performClick()
        // Read right after the click: the packages page is started for a result, not with a plain
        // start.
        val buy = shadowOf(screen).nextStartedActivityForResult
        assertEquals(JoltProPackages::class.java.name, buy.intent.component!!.className)
        assertEquals(102, buy.requestCode)
        // With no purchase on the stub, the screen closes itself once its query comes back empty.
        waitFor("the empty list") { screen.isFinishing }
        assertEquals(app.getString(R.string.no_active_subscriptions_found), ShadowToast.getTextOfLatestToast())

        // Bought on Play; the dialer's start-up purchase check marks the user Pro.
        val token = play.setPurchase("pro_monthly")
        play.setPurchase("pro_yearly")
        LauncherPath.dialer().setup()
        // Waiting for the exact token that setPurchase returned for the first product shows that
        // the check ran and saved that purchase.
        waitFor("the purchase check") { ViewUtils.getPreferences(app).getString("is_user_purchased", "") == token }

        screen = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        // Rows are added after the billing query returns, so the count of two is polled rather
        // than asserted at once.
        waitFor("the purchases") { screen.binding.subscriptionsLayout.childCount == 2 }
        val rows = (0 until 2).map { screen.binding.subscriptionsLayout.getChildAt(it).findViewById<TextView>(R.id.sku_price).text.toString() }
        assertEquals(listOf("Pro monthly", "Pro yearly"), rows)
        assertTrue(screen.binding.subscriptionsLayout.getChildAt(0).findViewById<TextView>(R.id.last_month_card).text.startsWith("Plan renews on "))
        assertEquals(View.VISIBLE, screen.binding.contentLayout.visibility)
        // Once purchases exist, the same button switches from buying to cancelling, and its click
        // opens a view intent instead of the packages page.
        assertEquals(app.getString(R.string.cancel_subscription), screen.binding.subscribeButton.text.toString())
        screen.binding.subscribeButton.performClick()
        val revoke = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, revoke.action)
        assertEquals("https://play.google.com/store/account/subscriptions?package=${app.packageName}", revoke.dataString)
    }
}
