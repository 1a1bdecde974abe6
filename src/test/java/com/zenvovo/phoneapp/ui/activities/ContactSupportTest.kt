/*
 * Drives the support screen under Robolectric with the test billing store installed and a Pro
 * subscription in it. One test fills the feedback form and reads the mail intent it starts, then
 * checks the quick-fix list; the other taps the Pro fix twice, first with nothing bought and then
 * after a purchase is added, and follows the spinner, the toast and the stored purchase token.
 * Both poll with the main looper idled, because the list and the billing answers arrive later.
 */
package com.zenvovo.phoneapp.ui.activities

import android.content.Intent
import android.net.MailTo
import android.os.Looper
import android.view.View
import java.time.Duration
import app.ui.adapters.ContactSupportAdapter
import com.android.billingclient.api.BillingClient
import com.zenvovo.phoneapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
class ContactSupportTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls for up to five seconds, idling the main looper between tries, then asserts once more
     * so a timeout fails the test.
     */
    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!what() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(what())
    }

    /** Job: the support form (the drawer's intent) sends only a full message, as a mail to support with the device report; the quick fixes are listed, only the Pro one with a fix button. */
    @Test
    fun feedbackIsMailedAndQuickFixesListed() {
        val play = PlayStore.install(app)
        // The price is in micro-units: 2,990,000 shows as 2.99.
        play.addProduct("jolt_pro_monthly", BillingClient.ProductType.SUBS, "Pro", "Pro monthly", 2_990_000)
        val support = Robolectric.buildActivity(ContactSupport::class.java, Intent(app, ContactSupport::class.java)).setup().get()

        support.binding.feedback.setText("No ringtone")
        // Too short a message keeps send disabled; the longer one below enables it.
        assertFalse(support.binding.sendButton.isEnabled)
        support.binding.feedback.setText("The ringtone I set for Ann does not play.")
        support.binding.sendButton.performClick()
        // The mail is the next activity the screen started: a SENDTO intent with a mailto URI.
        val mail = shadowOf(support).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // MailTo splits the mailto URI into address and body.
        val parsed = MailTo.parse(mail.data.toString())
        assertEquals(app.getString(R.string.feedback_email), parsed.to)
        // The user's text ends the body, after the device report.
        assertTrue(parsed.body.endsWith("The ringtone I set for Ann does not play."))
        // The device report sits in the body as JSON, with the Android version code as a quoted
        // string.
        assertTrue(parsed.body.contains("\"Android Version Code\":\"35\""))

        val list = support.binding.quickFixesRecycler
        // The quick fixes load after set-up, so their count is polled.
        waitFor { list.adapter!!.itemCount == 2 }
        // measure(0, 0) gives unspecified specs; the tall layout then gives both rows view
        // holders.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        val rows = (0 until 2).map { (list.findViewHolderForAdapterPosition(it) as ContactSupportAdapter.ContactViewHolder).binding }
        assertEquals(listOf(app.getString(R.string.reenable_joltpro), app.getString(R.string.enable_call_recording_icon)), rows.map { it.title.text.toString() })
        // Only the first row, the Pro fix, has a visible fix button.
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.fixBtn.visibility })

    }

    /**
     * Job: the support screen's purchase re-check (the "re-enable Pro" fix button): unpaid, it says no purchase was
     * found; once the store holds the subscription, the next check stores it and Pro is back; the spinner closes.
     */
    @Test
    fun proFixFindsNothingUnpaidThenRestoresThePurchase() {
        val play = PlayStore.install(app)
        play.addProduct("jolt_pro_monthly", BillingClient.ProductType.SUBS, "Pro", "Pro monthly", 2_990_000)
        val support = Robolectric.buildActivity(ContactSupport::class.java, Intent(app, ContactSupport::class.java)).setup().get()
        val list = support.binding.quickFixesRecycler
        // Also waits for billingReady, so the fix tap reaches a connected billing client.
        waitFor { list.adapter!!.itemCount == 2 && support.billingReady }
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        val fix = (list.findViewHolderForAdapterPosition(0) as ContactSupportAdapter.ContactViewHolder).binding.fixBtn
        // True while any dialog Robolectric has recorded is showing, which here is the spinner.
        fun spinnerShowing() = ShadowDialog.getShownDialogs().any { it.isShowing }

        fix.performClick()
        // The spinner opens at once on tap.
        assertTrue(spinnerShowing())
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.no_purchases_found) }
        // The spinner closes when the no-purchase answer arrives.
        assertFalse(spinnerShowing())
        // No token was stored for the purchase key.
        assertEquals("", ViewUtils.getPreferences(app).getString("is_user_purchased", ""))

        // setPurchase returns the token the app is expected to store.
        val token = play.setPurchase("jolt_pro_monthly")
        Thread.sleep(300) // the button drops a second tap within 300 ms (wall clock)
        fix.performClick()
        // The restored token is stored under is_user_purchased.
        waitFor { ViewUtils.getPreferences(app).getString("is_user_purchased", "") == token }
        // The restore also acknowledges the purchase in the store.
        assertTrue(play.isAcknowledged(token))
        assertFalse(spinnerShowing())
    }
}
