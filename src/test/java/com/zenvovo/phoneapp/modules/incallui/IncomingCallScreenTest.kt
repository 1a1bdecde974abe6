/*
 * Drives the incoming-call screens under Robolectric against a fake Telecom, which records every
 * request a screen makes as a string such as "answerCall c1 0" and lets the test push call states.
 * MainCallActivity is started from the full-screen intent of the last call notification. Its
 * answering fragment is looked up by the tag "tag_answering" and must be gone once the call is
 * active. The "ans_style" preference picks the answering fragment, so each test writes it before
 * the ringing call it applies to. The drag helper feeds real touch sequences to the swipe and drag
 * controls, idling the looper between events.
 */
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
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import com.ncorti.slidetoact.SlideToActView
import java.time.Duration
import app.answering.CallScreenFragment
import app.answering.InCallAnswerFragment as IPhoneAnswerFragment
import utils.ViewUtils

@RunWith(RobolectricTestRunner::class)
class IncomingCallScreenTest {

    /**
     * Unwraps the full-screen PendingIntent of the newest posted notification into the Intent it
     * holds, so the activity starts as it would from that notification. It throws when nothing has
     * been posted, so a ringing call must be added first.
     */
    private fun callScreenIntent(telecom: Telecom<*>): Intent =
        shadowOf(shadowOf(telecom.app.getSystemService(NotificationManager::class.java)).allNotifications.last().fullScreenIntent).savedIntent

    /** Job: the call notification opens the answering screen of the saved style; answer by one swipe up, reply with an SMS (cancelled once), remind me. */
    @Test
    fun swipeStyleAnswersRepliesAndReminds() {
        // commit writes synchronously, so the style is stored before the activity is built and
        // reads it.
        ViewUtils.getPrefs(org.robolectric.RuntimeEnvironment.getApplication()).edit().putString("ans_style", "AS_SWIPE").commit()
        val telecom = Telecom(MyCallService::class.java)
        // This ringing call has to come before callScreenIntent, which needs the notification that
        // the call leads to.
        telecom.add("c1", "5550101", Call.STATE_RINGING)
        val screen = Robolectric.buildActivity(MainCallActivity::class.java, callScreenIntent(telecom)).setup()
        val activity = screen.get()
        // This is a function rather than a value because the fragment under the tag is replaced or
        // removed as calls change, so each use queries it again.
        fun answering() = activity.supportFragmentManager.findFragmentByTag("tag_answering")

        assertTrue(answering() is SwipeUp)
        // This drags 2000 px upward on the bottom swipe area.
        drag(answering()!!.requireView().findViewById(R.id.bottom_swipe), 0f, -2000f)
        // Only answer requests are kept, and there must be exactly one of them, so the two move
        // events in drag must not answer twice.
        assertEquals(listOf("answerCall c1 0"), telecom.requests.filter { it.startsWith("answerCall") })
        telecom.update("c1", Call.STATE_ACTIVE)
        // Once c1 is active, the answering fragment must have been removed.
        assertEquals(null, answering())
        // singleOrNull gives null when there are two buttons fragments as well as when there are
        // none, so this also catches a duplicate.
        assertNotNull(activity.supportFragmentManager.fragments.filterIsInstance<InCallButtonsFragment>().singleOrNull())

        // A second caller while the first call is up: the SMS reply, cancelled once, then sent.
        telecom.add("c2", "5550102", Call.STATE_RINGING)
        // With c1 active, the ringing c2 brings an answering fragment back over the in-call
        // screen.
        answering()!!.requireView().findViewById<View>(R.id.message).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Cancelling the reply dialog must send nothing, so the last request is still c1's answer.
        assertEquals("answerCall c1 0", telecom.requests.last())
        answering()!!.requireView().findViewById<View>(R.id.message).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // A reply records true and the item's text, whereas a plain decline records false and
        // null, as the checks below show.
        assertEquals("rejectCall c2 true I'll call you right back.", telecom.requests.last())
        // Disconnecting c2 leaves c3 as the only ringing call, so the next answering fragment is
        // for c3.
        telecom.update("c2", Call.STATE_DISCONNECTED)

        // A third caller: remind me in 30 minutes declines it and sets the reminder.
        telecom.add("c3", "5550103", Call.STATE_RINGING)
        answering()!!.requireView().findViewById<View>(R.id.remindMe).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Item id 30 is the reminder the comment above calls 30 minutes. Its listener is invoked
        // directly, as a tap on the shown popup would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(30))
        assertEquals("rejectCall c3 false null", telecom.requests.last())
        // The earliest scheduled alarm must wrap an intent whose data is the tel: URI of the
        // declined third caller.
        val alarm = shadowOf(activity.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals("tel:5550103", shadowOf(alarm.operation).savedIntent.data.toString())
        // The activity is closed before the fake Telecom is unbound.
        screen.close()
        telecom.unbind()
    }

    /** Drags [view] by touch by ([dx], [dy]) from a point near its corner, letting the frames run between moves. */
    private fun drag(view: View, dx: Float, dy: Float) {
        // Every event shares this down time, because all the events belong to one gesture.
        val start = SystemClock.uptimeMillis()
        // The raw screen coordinates add the view's screen position, and setLocation then gives
        // view-local ones. Both are offset by 1 px, so the touch lands inside the view rather than
        // on its edge.
        val origin = IntArray(2).also { view.getLocationOnScreen(it) }
        fun touch(action: Int, x: Float, y: Float) {
            val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, origin[0] + 1 + x, origin[1] + 1 + y, 0)
            event.setLocation(1 + x, 1 + y)
            view.dispatchTouchEvent(event)
            // Each event is followed by 50 ms of main-looper time, so the view sees the gesture
            // spread over time and its posted work runs between steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        touch(MotionEvent.ACTION_DOWN, 0f, 0f)
        touch(MotionEvent.ACTION_MOVE, dx, dy)
        touch(MotionEvent.ACTION_MOVE, dx, dy)
        touch(MotionEvent.ACTION_UP, dx, dy)
        // An extra second lets settle animations and the callbacks that follow them finish before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Job: the iPhone and the default answering styles put up their own screens, which answer a ringing call and decline
     * the next one with their own gestures; the iPhone style also ends the call in progress to answer a waiting one.
     */
    @Test
    fun iphoneAndDefaultStylesAnswerAndDecline() {
        // Each style is tried in turn on one activity, and the iPhone style's screen then ends the
        // call in progress to answer a waiting one.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Each entry holds the style key, the fragment class that style must show, and a pair of
        // gestures, where the first answers and the second declines. AS_IPHONE answers with a
        // button and declines by completing the slider. AS_MATERIAL_3 drags 10 px on the answer or
        // the reject view.
        val styles = listOf<Triple<String, Class<out Fragment>, Pair<(View) -> Unit, (View) -> Unit>>>(
            Triple("AS_IPHONE", IPhoneAnswerFragment::class.java,
                { v: View -> v.findViewById<View>(R.id.answer_button).performClick(); Unit } to { v: View -> v.findViewById<SlideToActView>(R.id.slide_to_act).completeSlider() }),
            Triple("AS_MATERIAL_3", CallScreenFragment::class.java,
                { v: View -> drag(v.findViewById<View>(R.id.answer_call), 10f, 10f) } to { v: View -> drag(v.findViewById<View>(R.id.reject_call), 10f, 10f) }),
        )
        val telecom = Telecom(MyCallService::class.java)
        // This stays null until the first ringing call exists, because callScreenIntent needs its
        // notification. Later passes reuse the same activity, so the preference alone must change
        // which fragment appears.
        var screen: org.robolectric.android.controller.ActivityController<MainCallActivity>? = null
        fun answering(): Fragment? = screen!!.get().supportFragmentManager.findFragmentByTag("tag_answering")
        // This holds the id of the call answered last, so the next pass can end it, and the final
        // check knows which call "end and accept" must disconnect.
        var inCall: String? = null
        for ((i, style) in styles.withIndex()) {
            val (name, screenClass, gestures) = style
            ViewUtils.getPrefs(app).edit().putString("ans_style", name).commit()
            // Ids and numbers carry the index, giving a0 with 5550200, a1 with 5550201, and so on.
            telecom.add("a$i", "555020$i", Call.STATE_RINGING)
            if (screen == null) screen = Robolectric.buildActivity(MainCallActivity::class.java, callScreenIntent(telecom)).setup()
            // 100 ms lets the activity react to the new ringing call before its fragment is looked
            // up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The style name is the assertion message, so a failure names the style under test.
            assertEquals(name, screenClass, answering()!!.javaClass)
            gestures.first(answering()!!.requireView())
            assertEquals(name, "answerCall a$i 0", telecom.requests.last())
            telecom.update("a$i", Call.STATE_ACTIVE)
            // On the second pass, a0 is still active when a1 becomes active, and a0 is ended here.
            // On the first pass, inCall is null and nothing is ended.
            inCall?.let { telecom.update(it, Call.STATE_DISCONNECTED) }
            inCall = "a$i"
            assertEquals(name, null, answering())

            telecom.add("d$i", "555030$i", Call.STATE_RINGING)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The decline gesture runs while the call just answered is still active.
            gestures.second(answering()!!.requireView())
            // Two seconds cover the slider and drag animations whose ends send the reject request.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // A gesture decline records false and null, with no message.
            assertEquals(name, "rejectCall d$i false null", telecom.requests.last())
            telecom.update("d$i", Call.STATE_DISCONNECTED)
        }
        // A waiting call on the iPhone style's screen: end the call in progress and answer it.
        ViewUtils.getPrefs(app).edit().putString("ans_style", "AS_IPHONE").commit()
        // Here inCall is "a1", the only active call, so w rings as a waiting call.
        telecom.add("w", "5550400", Call.STATE_RINGING)
        answering()!!.requireView().findViewById<View>(R.id.end_accept).performClick()
        // The order matters: the call in progress is disconnected first, and w is answered after
        // that.
        assertEquals(listOf("disconnectCall $inCall", "answerCall w 0"), telecom.requests.takeLast(2))
        screen!!.close()
        telecom.unbind()
    }
}
