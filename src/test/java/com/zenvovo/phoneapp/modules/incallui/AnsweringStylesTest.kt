/*
 * Robolectric tests for two answering styles of the incoming-call screen, driven through the real
 * touch path. A preference picks the style, the Telecom helper adds ringing calls, and the
 * activity is built from the saved intent behind the last notification's full-screen intent, as
 * the system would launch it. Gestures are built as MotionEvent sequences with short looper idles
 * between the moves, and the helper's recorded requests show what each gesture asked of Telecom.
 * Tests report each answer or decline back through the helper so that the screen swaps its
 * fragments.
 */
package com.zenvovo.phoneapp.modules.incallui

import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.telecom.Call
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.incall.controls.InCallButtonsFragment
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.services.MyCallService
import com.zenvovo.phoneapp.modules.dialer.services.Telecom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import utils.ViewUtils
import java.time.Duration
import app.answering.InCallFragment as SamsungAnswerFragment
import app.incall.ui.InCallAnswerFragment as SimpleYouAnswerFragment

/**
 * The answering styles whose screens animate without end (the Samsung/Asus pulse and indicator carousels, the Simple-You
 * handle's shake). With the animator duration scale at 0 (as the developer option "Animator duration scale: off") each
 * animation ends on its first frame, so idling the main looper stops once the posted work that is due has run; the
 * delayed rounds (carousel, shake) run only while a test lets a bounded time pass ([pass]). Pausing the Choreographer
 * instead is no help: the view traversal's sync barrier then stays on the main queue and holds back Telecom's updates.
 */
@RunWith(RobolectricTestRunner::class)
class AnsweringStylesTest {

    /**
     * Runs before each test so no animation from an earlier test keeps running; the shared Call2
     * instance is cleared so its state does not carry over.
     */
    @Before
    fun endAnimationsAtOnce() {
        animatorDurationScale(0f)
        Call2.instance.clear()
    }

    /**
     * Puts the scale back to its default of 1, so later test classes run their animations
     * normally.
     */
    @After
    fun restoreAnimations() = animatorDurationScale(1f)

    /** The system's animator duration scale (developer options), which ValueAnimator keeps in a hidden static. */
    private fun animatorDurationScale(scale: Float) {
        // Reflection with a null receiver calls the static method; the parameter is looked up as
        // the primitive float, since a boxed Float would not match.
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, scale)
    }

    /**
     * Advances the main looper's clock by [millis] and runs only the work that falls due within
     * that time.
     */
    private fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The call screen as the call notification's full-screen intent opens it, for a ringing call under [style]. */
    private fun openCallScreen(style: String, vararg ringing: String): Pair<Telecom<MyCallService>, ActivityController<MainCallActivity>> {
        // The style is stored before any call rings or the screen is built.
        ViewUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("ans_style", style).commit()
        val telecom = Telecom(MyCallService::class.java)
        // Numbers follow the order of [ringing], so the first id gets 5550101 and the second
        // 5550102.
        ringing.forEachIndexed { i, id -> telecom.add(id, "555010${i + 1}", Call.STATE_RINGING) }
        // The last posted notification belongs to the latest ringing call, and the saved intent of
        // its full-screen PendingIntent is what the system would launch.
        val intent: Intent = shadowOf(shadowOf(telecom.app.getSystemService(NotificationManager::class.java)).allNotifications.last().fullScreenIntent).savedIntent
        val screen = Robolectric.buildActivity(MainCallActivity::class.java, intent).setup()
        // Lets the first frames and posted work run so the answering fragment is in place before
        // callers read it.
        pass(100)
        return telecom to screen
    }

    private fun answering(screen: ActivityController<MainCallActivity>): Fragment? =
        screen.get().supportFragmentManager.findFragmentByTag("tag_answering")

    /** Drags [view] by touch by ([dx], [dy]) in screen coordinates, letting the frames run between moves. */
    private fun drag(view: View, dx: Float, dy: Float) {
        // Every event of the gesture shares one down time, as a real touch sequence carries the
        // time of its ACTION_DOWN.
        val down = SystemClock.uptimeMillis()
        val origin = IntArray(2).also { view.getLocationOnScreen(it) }
        fun touch(action: Int, x: Float, y: Float) {
            // Raw coordinates are the view's screen origin plus the offset, and setLocation then
            // sets view-local ones, so getRawX and getX both point 10 px inside the view's corner.
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, origin[0] + 10 + x, origin[1] + 10 + y, 0)
            event.setLocation(10 + x, 10 + y)
            view.dispatchTouchEvent(event)
            pass(50)
        }
        touch(MotionEvent.ACTION_DOWN, 0f, 0f)
        touch(MotionEvent.ACTION_MOVE, dx / 2, dy / 2)
        touch(MotionEvent.ACTION_MOVE, dx, dy)
        // The end point is sent twice, so the last move before ACTION_UP adds no further travel.
        touch(MotionEvent.ACTION_MOVE, dx, dy)
        touch(MotionEvent.ACTION_UP, dx, dy)
        // A full second lets the view finish its release handling, such as snapping back or
        // posting an answer or reject, before the test checks.
        pass(1000)
    }

    /**
     * Job: the Samsung/Asus answering style's screen answers a ringing call when its centre is dragged onto the right icon
     * and declines the next caller when dragged onto the left one; a drag let go between the icons does nothing.
     */
    @Test
    fun samsungStyleAnswersAndDeclinesByDragging() {
        val (telecom, screen) = openCallScreen("AS_SAMSUNG", "c1")
        val fragment = answering(screen) as SamsungAnswerFragment
        val centre = fragment.binding.centerView
        // Pixel offsets from the centre view to each icon, measured between left edges; dragging
        // by one of them brings the centre's left edge onto that icon's.
        val toLeftIcon = fragment.binding.reject.left - centre.left.toFloat()
        val toRightIcon = fragment.binding.answer.left - centre.left.toFloat()

        // A quarter of the way toward the left icon lets go between the icons, so no answer or
        // reject may be recorded yet.
        drag(centre, toLeftIcon / 4, 0f)
        assertTrue(telecom.requests.none { it.startsWith("answerCall") || it.startsWith("rejectCall") })
        drag(centre, toRightIcon, 0f)
        assertEquals("answerCall c1 0", telecom.requests.last())
        // Once the helper reports the call active, the answering fragment is removed and the
        // in-call buttons are shown.
        telecom.update("c1", Call.STATE_ACTIVE)
        pass(100)
        assertNull(answering(screen))
        assertNotNull(screen.get().supportFragmentManager.fragments.filterIsInstance<InCallButtonsFragment>().singleOrNull())

        telecom.add("c2", "5550102", Call.STATE_RINGING)
        pass(100)
        val next = answering(screen) as SamsungAnswerFragment
        // The new fragment reuses the offset measured on the first screen.
        drag(next.binding.centerView, toLeftIcon, 0f)
        assertEquals("rejectCall c2 false null", telecom.requests.last())
        telecom.update("c2", Call.STATE_DISCONNECTED)
        assertNull(answering(screen))
        screen.close()
        telecom.unbind()
    }

    /**
     * Job: two callers ring at once under the Simple-You style; a swipe right on its handle answers the first, the
     * second then waits, a short swipe up does nothing and a full swipe up declines it.
     */
    @Test
    fun simpleYouStyleAnswersOneOfTwoRingingCallsAndDeclinesTheOther() {
        val (telecom, screen) = openCallScreen("AS_SIMPLE_YOU", "c1", "c2")
        val presenter = InCallPresenter.getInstance()
        // Both callers reach the presenter's call list as INCOMING before any gesture is made.
        assertEquals(listOf(CallDetails.State.INCOMING, CallDetails.State.INCOMING), presenter.callList.calls.map { it.state })
        val swipeArea = (answering(screen) as SimpleYouAnswerFragment).requireView().findViewById<View>(R.id.swipe_area)

        // A swipe to the right of 70% of the swipe area's width answers the first caller, c1.
        drag(swipeArea, swipeArea.width * 0.7f, 0f)
        assertEquals("answerCall c1 0", telecom.requests.last())
        telecom.update("c1", Call.STATE_ACTIVE)
        pass(100)
        // With c1 active and c2 still ringing, the presenter reports call waiting, and the same
        // style's fragment stays up for c2.
        assertTrue(presenter.isCallWaiting())
        assertTrue(answering(screen) is SimpleYouAnswerFragment)

        // A swipe up of 10% of the width is too short, so the last request is still the earlier
        // answer.
        drag(swipeArea, 0f, -swipeArea.width * 0.1f)
        assertEquals("answerCall c1 0", telecom.requests.last())
        drag(swipeArea, 0f, -swipeArea.width * 0.7f)
        assertEquals("rejectCall c2 false null", telecom.requests.last())
        telecom.update("c2", Call.STATE_DISCONNECTED)
        assertNull(answering(screen))
        screen.close()
        telecom.unbind()
    }
}
