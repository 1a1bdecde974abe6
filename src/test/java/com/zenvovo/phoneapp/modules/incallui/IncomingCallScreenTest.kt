package com.zenvovo.phoneapp.modules.incallui

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.telecom.Call
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import app.incall.controls.InCallButtonsFragment
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.answeringpackage.SwipeUp
import com.zenvovo.phoneapp.modules.dialer.services.MyCallService
import com.zenvovo.phoneapp.modules.dialer.services.Telecom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import utils.ViewUtils

@RunWith(RobolectricTestRunner::class)
class IncomingCallScreenTest {

    private fun callScreenIntent(telecom: Telecom<*>): Intent =
        shadowOf(shadowOf(telecom.app.getSystemService(NotificationManager::class.java)).allNotifications.last().fullScreenIntent).savedIntent

    /** Job: the call notification opens the answering screen of the saved style; answer, reply with an SMS (cancelled once), remind me. */
    @Test
    fun swipeStyleAnswersRepliesAndReminds() {
        ViewUtils.getPrefs(org.robolectric.RuntimeEnvironment.getApplication()).edit().putString("ans_style", "AS_SWIPE").commit()
        val telecom = Telecom(MyCallService::class.java)
        telecom.add("c1", "5550101", Call.STATE_RINGING)
        val screen = Robolectric.buildActivity(MainCallActivity::class.java, callScreenIntent(telecom)).setup()
        val activity = screen.get()
        fun answering() = activity.supportFragmentManager.findFragmentByTag("tag_answering")

        assertTrue(answering() is SwipeUp)
        answering()!!.requireView().findViewById<View>(R.id.end_accept).performClick()
        assertEquals("answerCall c1 0", telecom.requests.last())
        telecom.update("c1", Call.STATE_ACTIVE)
        assertEquals(null, answering())
        assertNotNull(activity.supportFragmentManager.fragments.filterIsInstance<InCallButtonsFragment>().singleOrNull())

        // A second caller while the first call is up: the SMS reply, cancelled once, then sent.
        telecom.add("c2", "5550102", Call.STATE_RINGING)
        answering()!!.requireView().findViewById<View>(R.id.message).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertEquals("answerCall c1 0", telecom.requests.last())
        answering()!!.requireView().findViewById<View>(R.id.message).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals("rejectCall c2 true I'll call you right back.", telecom.requests.last())
        telecom.update("c2", Call.STATE_DISCONNECTED)

        // A third caller: remind me in 30 minutes declines it and sets the reminder.
        telecom.add("c3", "5550103", Call.STATE_RINGING)
        answering()!!.requireView().findViewById<View>(R.id.remindMe).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(30))
        assertEquals("rejectCall c3 false null", telecom.requests.last())
        val alarm = shadowOf(activity.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals("tel:5550103", shadowOf(alarm.operation).savedIntent.data.toString())
        screen.close()
        telecom.unbind()
    }
}
