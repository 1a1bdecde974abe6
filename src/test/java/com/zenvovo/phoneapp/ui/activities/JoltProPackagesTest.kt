/*
 * Drives the paywall with the test billing store and Remote Config defaults that name which
 * subscription and one-time products to list. The first test lists the priced rows, tries a buy,
 * restores with nothing and then with a purchase, and follows the referral entry, watching toasts,
 * the purchase state manager's current state and the stored token. The second starts with no store
 * to reach the unavailable state and error card, then with a store selling none of the named
 * products, then taps the free pack whose rewarded ad never fills.
 */
package com.zenvovo.phoneapp.ui.activities

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.backup.TrialManager
import com.android.billingclient.api.BillingClient
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.PurchaseFlowState
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity
import helpers.RemoteConfig
import remote.RemoteSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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
import stubs.PlayStore
import utils.ViewUtils

@RunWith(RobolectricTestRunner::class)
class JoltProPackagesTest {

    /**
     * Up to 400 tries 25 ms apart; the failure names what was awaited and the last toast.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()})")
    }

    /** The title and price each row of [list] shows. */
    private fun rows(list: RecyclerView): List<String> {
        // measure(0, 0) gives unspecified specs, then a 1000 by 2000 px layout makes the adapter
        // bind its rows; each row reads as "title price".
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            row.findViewById<TextView>(R.id.product_title).text.toString() + " " + row.findViewById<TextView>(R.id.product_price).text
        }
    }

    /** Job: the paywall lists the products Remote Config names with the store's prices; a buy, a restore (nothing, then the purchase) and the referral entry. */
    @Test
    fun paywallListsPricesBuysRestoresAndRefers() {
        val app = RuntimeEnvironment.getApplication()
        val play = PlayStore.install(app)
        play.addProduct("pro_monthly", BillingClient.ProductType.SUBS, "Pro monthly", "Every month", 2_990_000)
        // P1Y is an ISO 8601 period of one year.
        play.addProduct("pro_yearly", BillingClient.ProductType.SUBS, "Pro yearly", "Every year", 19_990_000, billingPeriod = "P1Y")
        play.addProduct("pro_lifetime", BillingClient.ProductType.INAPP, "Pro for life", "Once", 49_990_000)
        // The app's start-up loads the defaults xml off the main thread; Remote Config names the products after it.
        while (RemoteSource.context !== app) Thread.sleep(10)
        // Start-up has handed RemoteSource the app by now, as the loop above waits for.
        val config = RemoteConfig.instance()
        // Keeps every default already loaded and overrides three: the two product lists as JSON
        // arrays of ids and the referral switch.
        config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + mapOf(
            "active_subscription" to """["pro_monthly","pro_yearly"]""",
            "active_inapp_products" to """["pro_lifetime"]""", "referral_enabled" to "true"))

        val screen = Robolectric.buildActivity(JoltProPackages::class.java).setup().get()
        val binding = screen.binding
        // Waits for two subscription rows and one lifetime item, counted through the lifetime
        // list's adapter.
        waitFor("the products") { rows(binding.subsList).size == 2 && binding.lifetimeList.adapter!!.itemCount == 1 }
        // Prices come from micros: 2,990,000 shows as $2.99 and 19,990,000 as $19.99.
        assertEquals(listOf("Pro monthly $2.99", "Pro yearly $19.99"), rows(binding.subsList))
        // The lifetime tab brings its list up before its rows are read.
        binding.lifetimeTab.performClick()
        assertEquals(listOf("Pro for life $49.99"), rows(binding.lifetimeList))

        // Buying: the store stand-in has no purchase screen, so Play answers that billing is unavailable; nothing is granted.
        binding.subsList.getChildAt(0).performClick()
        // showedToast matches any toast shown so far, not only the latest.
        waitFor("the refused buy") { ShadowToast.showedToast(app.getString(R.string.billing_unavailable_message)) }
        // The refused buy leaves the flow IDLE with no purchase recorded.
        assertEquals(PurchaseFlowState.IDLE, screen.purchaseStateManager.currentState.value)
        assertFalse(TrialManager.hasPurchased())

        // Restore before anything was bought: nothing to restore, and the user stays unpaid.
        binding.restoreButton.performClick()
        // With nothing in the store, restore reports failure.
        waitFor("the empty restore") { ShadowToast.showedToast(app.getString(R.string.restore_failed_try_again)) }
        assertFalse(TrialManager.hasPurchased())

        // The user bought the monthly plan on Play (the test's own purchase): restore acknowledges it and grants Pro.
        val token = play.setPurchase("pro_monthly")
        // Restore now finds the purchase added to the store.
        binding.restoreButton.performClick()
        // The fragment tagged pro_bought marks that Pro was granted.
        waitFor("the restored purchase") { screen.supportFragmentManager.findFragmentByTag("pro_bought") != null }
        assertEquals(token, ViewUtils.getPreferences(app).getString("is_user_purchased", ""))
        assertTrue(play.isAcknowledged(token))
        // The flow state ends as PURCHASED.
        assertEquals(PurchaseFlowState.PURCHASED, screen.purchaseStateManager.currentState.value)

        // The referral entry.
        binding.referralButton.performClick()
        // The referral button starts the referral screen.
        assertEquals(ReferralActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // takeIf yields null unless the referral card is visible, failing the assertion.
        assertNotNull(binding.referralCard.takeIf { it.visibility == android.view.View.VISIBLE })
    }

    /** Job: the paywall's promo and status cards show why nothing is on sale (no Play Store, then no products); its free pack's rewarded ad, which the ads stand-in never fills, grants nothing. */
    @Test
    fun promoCardShowsWhyNothingIsOnSaleAndTheUnfilledRewardedAdGrantsNothing() {
        val app = RuntimeEnvironment.getApplication()
        // The trial is stored through the app that the start-up (on a background thread) has handed on.
        while (RemoteSource.context !== app) Thread.sleep(10)
        // The trial ends a millisecond before now.
        TrialManager.saveTrialInfo(TrialManager.getTrialInfo().copy(endsOn = System.currentTimeMillis() - 1, type = ""))

        // No Play Store on the device: billing cannot be set up; the promo card and the error status show.
        var screen = Robolectric.buildActivity(JoltProPackages::class.java).setup().get()
        // With no store installed, set-up ends in GOOGLE_PLAY_UNAVAILABLE.
        waitFor("the failed set-up") { screen.purchaseStateManager.currentState.value == PurchaseFlowState.GOOGLE_PLAY_UNAVAILABLE }
        // The promo card's action button is present in this state.
        assertNotNull(screen.findViewById<Button>(R.id.actionButton))
        assertEquals(View.VISIBLE, screen.binding.notificationCard.root.visibility)
        // The status card shows the default error text.
        assertEquals(app.getString(R.string.default_error), screen.binding.notificationCard.title.text.toString())

        // Play is there but sells none of the products Remote Config names: the promo card without the status.
        PlayStore.install(app)
        // A fresh screen after a store with no products is installed, so none of the configured
        // ids resolve.
        screen = Robolectric.buildActivity(JoltProPackages::class.java).setup().get()
        // An empty catalogue leads to NO_PRODUCTS_FOUND.
        waitFor("the empty catalogue") { screen.purchaseStateManager.currentState.value == PurchaseFlowState.NO_PRODUCTS_FOUND }
        assertEquals(View.GONE, screen.binding.notificationCard.root.visibility)
        // The promo action leads to the referral screen.
        screen.findViewById<Button>(R.id.actionButton).performClick()
        assertEquals(ReferralActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // The free tab's pack asks for a rewarded ad; none fills: the loader closes, an error shows, no hour without ads.
        screen.binding.freeTab.performClick()
        // Tapping the free pack asks for a rewarded ad.
        screen.binding.freeLayout.performClick()
        // An unfilled ad ends in the generic error toast.
        waitFor("the unfilled ad") { ShadowToast.showedToast(app.getString(R.string.something_went_wrong)) }
        // The loading dialog is closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The ad-free trial type was not granted, and the paywall still applies.
        assertNotEquals("TYPE_ADS_FREE", TrialManager.getTrialInfo().type)
        assertTrue(TrialManager.shouldShowPaywall())
    }
}
