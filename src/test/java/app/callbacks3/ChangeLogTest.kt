/*
 * Drives the drawer's update card end to end. FakeAppUpdateManager reports version 42 through the
 * replaceable DialerActivityv2.updateManagerFactory. A local backend, whose URL goes into
 * ApiConstants.BASE_URL, publishes change logs for 41 and 42. The test waits for the card and the
 * header dot, taps the card, and waits for the updateDialog fragment. It checks that the fragment
 * shows the 42 entry with no other dialog open, and that its positive button starts the immediate
 * update flow.
 */
package app.callbacks3

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.contactpicker.MessageDialogFragment
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import constants.ApiConstants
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
import stubs.PlayStore
import stubs.server.BackendServer
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath

@RunWith(RobolectricTestRunner::class)
class ChangeLogTest {
    private val backend = BackendServer()

    @After
    fun stop() {
        backend.stop()
        // The factory is shared state, so it goes back to the real AppUpdateManagerFactory to keep
        // later tests away from the fake.
        DialerActivityv2.updateManagerFactory = { AppUpdateManagerFactory.create(it) }
    }

    /**
     * Idles the main looper and polls every 25 ms for up to 400 rounds, then fails with the
     * description.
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
     * Job: the changelog: at launch Play reports a newer version, the drawer shows the update card and the header its
     * dot; the card loads the backend's change log and shows the entry of that version (not the other one) in a
     * dialog whose button starts the immediate update.
     */
    @Test
    fun updateCardShowsTheAvailableVersionsChangeLog() {
        ApiConstants.BASE_URL = backend.start()
        val app = RuntimeEnvironment.getApplication()
        PlayStore.install(app)
        // Reports version code 42 as available; the dialog must pick this code's entry.
        val updates = FakeAppUpdateManager(app).apply { setUpdateAvailable(42) }
        DialerActivityv2.updateManagerFactory = { updates }
        // Two entries, so a dialog that picks the wrong one fails the title check.
        backend.publishChangeLog(41, "4.1", "What's new in 4.1", "Speed dial")
        backend.publishChangeLog(42, "4.2", "What's new in 4.2", "Call notes and a new dialpad")

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val dialer = LauncherPath.dialer(launcher).setup().get()
        val card = dialer.drawerMenuBinding!!.card
        // The card turns visible once the update check resolves, so the looper is pumped until
        // then.
        waitFor("the update card") { card.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, dialer.binding.headerBinding.updateDot.visibility)

        card.performClick()
        waitFor("the change log") { dialer.supportFragmentManager.findFragmentByTag("updateDialog") != null }
        val log = dialer.supportFragmentManager.findFragmentByTag("updateDialog") as MessageDialogFragment
        val view = log.requireView()
        assertEquals("What's new in 4.2", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Call notes and a new dialpad", view.findViewById<TextView>(R.id.message).text.toString())
        // The loading dialog is gone; only the change log shows.
        assertEquals(listOf(log.dialog), ShadowDialog.getShownDialogs().filter { it.isShowing })

        // No immediate flow is visible before the tap, so the later true comes from the button.
        assertFalse(updates.isImmediateFlowVisible)
        view.findViewById<TextView>(R.id.positive).performClick()
        assertTrue(updates.isImmediateFlowVisible)
    }
}
