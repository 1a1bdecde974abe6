/*
 * Checks the troubleshoot screen reached from the launcher drawer, where each row of a
 * RecyclerView is a check with a state label and a fix button. Local helpers lay the list out
 * before every lookup, so holders exist for all rows, then click fixes and pop the activities the
 * screen starts. System state is faked through shadows: the write-settings app-op, the overlay
 * permission and activity resolution. Calling pause and then resume stands for coming back from a
 * settings screen, which is when the screen re-checks and shows its toast.
 */
package com.zenvovo.phoneapp.ui.activities

import android.app.AppOpsManager
import android.app.role.RoleManager
import android.content.DialogInterface
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.TroubleshootAdapter
import com.zenvovo.phoneapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TroubleshootActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sets the write-settings app-op for this app's uid and package on the shadow service. The
     * test expects the WRITE_SETTINGS row to follow this mode: errored reads as needing action,
     * allowed as done.
     */
    private fun writeSettings(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)

    /** Job: the troubleshoot screen (launcher drawer) lists its checks with their state; each fix opens its system screen, the dialer role request or the vibration choice, and a check that passes on return shows done. */
    @Test
    fun checksShowTheirStateAndFixesAct() {
        writeSettings(AppOpsManager.MODE_ERRORED)
        val controller = LauncherPath.drawer(R.id.drawer_troubleshoot, TroubleshootActivity::class.java)
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(R.id.troubleshoot_list)
        val adapter = list.adapter as TroubleshootAdapter
        fun row(type: String): View {
            // A 10000-pixel height is tall enough for all eight rows to be bound. The layout is
            // redone on every call because clicks can rebind rows.
            list.measure(0, 0); list.layout(0, 0, 1080, 10000)
            // The row is found by type, not by a fixed position. An unknown type gives index -1,
            // no holder, and the !! throws.
            return list.findViewHolderForAdapterPosition(adapter.items.indexOfFirst { it.type == type })!!.itemView
        }
        fun fix(type: String) = row(type).findViewById<View>(R.id.action_btn).performClick()
        fun state(type: String) = row(type).findViewById<TextView>(R.id.tv_bottom_label).text.toString()
        // Each call pops the next started intent, so it must be read once per fix, in click order.
        fun started() = shadowOf(screen).nextStartedActivity

        assertEquals(listOf("APP_PERFORMANCE", "NOTIFICATION_PERMISSION", "OBRETIA_NOT_SHOWN", "WRITE_SETTINGS",
            "CALL_BUBBLE", "VIBRATION_STYLE", "DND_FIX", "TS_EMAIL"), adapter.items.map { it.type })
        assertEquals(app.getString(R.string.need_action), state("WRITE_SETTINGS"))

        fix("WRITE_SETTINGS")
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started().action)
        fix("OBRETIA_NOT_SHOWN")
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, started().action)
        // Started for a result: the role screen answers only a caller that waits for one.
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivityForResult }
            .first { it.intent.action == RoleManager.ACTION_REQUEST_ROLE }.requestCode >= 0)

        // Back from the overlay screen without allowing it, then allowed.
        fix("CALL_BUBBLE")
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started().action)
        // With overlays still denied, this return makes the screen report that the bubble
        // permission was not granted.
        controller.pause().resume()
        assertEquals(app.getString(R.string.bubble_permission_not_granted), ShadowToast.getTextOfLatestToast())
        fix("CALL_BUBBLE")
        // Both permissions are granted before the next resume, so a single return marks the bubble
        // row and the write-settings row done together.
        ShadowSettings.setCanDrawOverlays(true)
        writeSettings(AppOpsManager.MODE_ALLOWED)
        controller.pause().resume()
        assertEquals(app.getString(R.string.bubble_enabled), ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.done), state("CALL_BUBBLE"))
        assertEquals(app.getString(R.string.done), state("WRITE_SETTINGS"))

        fix("VIBRATION_STYLE")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1L)
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("VIBRATION_STYLE", -1))

        // A phone whose settings have no battery manager screen: Manage leaves the screen as it is.
        shadowOf(app).checkActivities(true)
        fix("APP_PERFORMANCE")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Drains posted work so that a finish from the dialog's handler would already have run
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
    }
}
