/*
 * Walks the trial explainer, opened from the launcher drawer, through its Pro button and its
 * restore button with the test billing store. It first shows the trial end date; after the stored
 * trial is moved into the past and the screen rebuilt, it shows the expired text. Restore runs
 * once with nothing bought and once with a lifetime purchase, and each step waits for the billing
 * client before tapping.
 */
package com.zenvovo.phoneapp.ui.activities

import android.os.Looper
import android.view.View
import app.backup.TrialManager
import com.android.billingclient.api.BillingClient
import com.zenvovo.phoneapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import utils.ViewUtils

@RunWith(RobolectricTestRunner::class)
class ExplainTrialAndPremiumTest {

    /**
     * Up to 400 tries 25 ms apart, about ten seconds; the failure names what was awaited and the
     * last toast as a clue.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()})")
    }

    /** Job: the trial explainer (launcher drawer) shows when the trial ends (or that it has), leads to the Pro packages, and restores a purchase made on Play. */
    @Test
    fun explainerShowsTheTrialAndRestoresPro() {
        val app = RuntimeEnvironment.getApplication()
        val play = stubs.PlayStore.install(app)
        play.addProduct("pro_monthly", BillingClient.ProductType.SUBS, "Pro monthly", "Every month", 2_990_000)
        // 49,990,000 micros is 49.99; INAPP marks a one-time product.
        play.addProduct("pro_lifetime", BillingClient.ProductType.INAPP, "Pro for life", "Once", 49_990_000)

        var screen = LauncherPath.drawer(R.id.drawer_trial, ExplainTrialAndPremium::class.java).get()
        // Built from the same string resource and TrialManager's end text, so the date format
        // matches.
        assertEquals(app.getString(R.string.trial_ends_on, TrialManager.getTrialEndText()), screen.binding.trialText.text.toString())
        assertEquals(View.GONE, screen.binding.progress.visibility)   // no restore runs yet
        screen.binding.getPro.performClick()
        // Get Pro starts the packages screen.
        assertEquals(JoltProPackages::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // Restore is tapped only once the billing client is ready, so the query reaches the store.
        waitFor("the billing connection") { screen.billingClient.isReady }
        // Restore with nothing bought: the user is told, the progress goes away, and the trial stays.
        val toasts = ShadowToast.shownToastCount()
        screen.binding.restorePurchase.performClick()
        waitFor("the empty restore") { ShadowToast.getTextOfLatestToast() != null && screen.binding.progress.visibility != View.VISIBLE }
        assertEquals(app.getString(R.string.restore_failed_try_again), ShadowToast.getTextOfLatestToast())
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }   // the in-app query answers too
        assertEquals(toasts + 1, ShadowToast.shownToastCount())   // reported once

        // The trial has ended.
        TrialManager.saveTrialInfo(TrialManager.getTrialInfo().copy(endsOn = System.currentTimeMillis() - 1))
        // A new screen, which reads the ended trial.
        screen = Robolectric.buildActivity(ExplainTrialAndPremium::class.java).setup().get()
        assertEquals(app.getString(R.string.trial_expired), screen.binding.trialText.text.toString())

        waitFor("the billing connection") { screen.billingClient.isReady }
        // A lifetime pack bought on Play: restore acknowledges it and the screen shows Pro.
        val token = play.setPurchase("pro_lifetime")
        screen.binding.restorePurchase.performClick()
        // The Pro text marks that the restore finished.
        waitFor("the restored purchase") { screen.binding.trialText.text == app.getString(R.string.pro_active) }
        assertEquals(token, ViewUtils.getPreferences(app).getString("is_user_purchased", ""))
        assertTrue(play.isAcknowledged(token))
        // With Pro active, both the Pro and the restore buttons are hidden.
        assertEquals(View.GONE, screen.binding.getPro.visibility)
        assertEquals(View.GONE, screen.binding.restorePurchase.visibility)
    }
}
