/*
 * Drives a real call service and call screen through the Telecom double to check the floating call
 * bubble from start to finish. The test binds the service and adds an outgoing call. It opens the
 * call screen from the activity the service started, then pauses and resumes that screen to show
 * and hide the bubble. Touch gestures go straight to the bubble's circle. Button clicks are
 * checked against the requests the recording adapter collected, and against audio states fed back
 * through the binder. The call_bubble preference must be committed before the pause that should
 * show the bubble, and the call is disconnected before unbind.
 */
package com.zenvovo.phoneapp.modules.dialer.services

import android.os.SystemClock
import android.telecom.Call
import android.telecom.CallAudioState
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.AudioRouteActivity
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
class CallBubbleTest {

    /**
     * Job: with the call bubble on, leaving the in-call screen during a call puts the bubble over other apps (not with
     * the setting off); dragging it snaps it to the nearer edge and keeps its place, a tap opens its card, mute asks
     * Telecom to mute and the button shows it, the route button turns the speaker on (the route picker when Bluetooth is
     * there), back to the call removes the bubble and opens the in-call screen.
     */
    @Test
    fun bubbleDragsSnapsMutesAndLeadsBack() {
        // Overlay drawing is granted up front, so only the call_bubble preference differs between
        // the two pauses below.
        ShadowSettings.setCanDrawOverlays(true)
        val telecom = Telecom(MyCallService::class.java)
        val service = telecom.service as MyCallService
        val app = telecom.app
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Robolectric's window manager shadow lists every view added to it; keeping
        // TYPE_APPLICATION_OVERLAY windows leaves only those drawn over other apps.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        fun overlays() = windows.views.filter { (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }
        // Reports an earpiece route with only earpiece and speaker supported, so the route button
        // starts with no Bluetooth to offer.
        telecom.audio(CallAudioState.ROUTE_EARPIECE)
        telecom.add("c1", "5550101", Call.STATE_DIALING, Call.Details.DIRECTION_OUTGOING)
        // The screen is built from the intent the service itself started for the outgoing call,
        // taken from the shadow app's started activities.
        val screen = Robolectric.buildActivity(MainCallActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        telecom.update("c1", Call.STATE_ACTIVE)

        // The bubble setting is off: leaving the screen shows nothing.
        screen.pause()
        assertTrue(overlays().isEmpty())
        screen.resume()
        prefs.edit().putBoolean("call_bubble", true).commit()
        screen.pause()
        // Idling lets the bubble be added and laid out, so its width is known for the edge check
        // below.
        telecom.idle()
        val bubble = service.callCircleView!!
        assertEquals(listOf(bubble), overlays())
        val params = bubble.layoutParams as WindowManager.LayoutParams
        // lastState holds the x of the right edge, the screen width minus the bubble width; for
        // example, 320 wide with a 60 wide bubble gives 260.
        assertEquals(app.resources.displayMetrics.widthPixels - bubble.width, service.lastState)

        val circle = bubble.findViewById<View>(R.id.call_circle)
        // Sends one gesture to the circle with a shared down time. The first point is ACTION_DOWN,
        // the last is ACTION_UP, and any points between are ACTION_MOVE, each 50 ms after the one
        // before. Two points make a plain tap.
        fun touch(vararg moves: Pair<Float, Float>) {
            val start = SystemClock.uptimeMillis()
            moves.forEachIndexed { i, (x, y) ->
                val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; moves.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                circle.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 50L, action, x, y, 0))
            }
        }
        // The drag from (10,10) to (200,110) moves the bubble by 190 and 100. y keeps 100, while x
        // ends nearer the right side and snaps back to lastState. Both values are saved under
        // paramX and paramY.
        touch(10f to 10f, 150f to 60f, 200f to 110f, 200f to 110f)
        assertEquals(service.lastState, params.x)
        assertEquals(100, params.y)
        assertEquals(service.lastState, prefs.getInt("paramX", -1))
        assertEquals(100, prefs.getInt("paramY", -1))
        // A 180 px move left from the right edge leaves the bubble nearer the left side, so x
        // snaps to 0 and 0 is saved.
        touch(200f to 110f, 100f to 110f, 20f to 110f, 20f to 110f)
        assertEquals(0, params.x)
        assertEquals(0, prefs.getInt("paramX", -1))

        val card = bubble.findViewById<View>(R.id.call_circle_card)
        assertEquals(View.GONE, card.visibility)
        // Down and up at one point with no move counts as a tap, which opens the card.
        touch(20f to 20f, 20f to 20f)
        assertEquals(View.VISIBLE, card.visibility)
        val muteLabel = bubble.findViewById<TextView>(R.id.mute_button_label)
        val unmuted = muteLabel.currentTextColor
        bubble.findViewById<View>(R.id.mute_button).performClick()
        // mute(true) is recorded as "mute true"; the label colour changes only after Telecom
        // reports a muted audio state.
        assertEquals("mute true", telecom.requests.last())
        telecom.audio(CallAudioState.ROUTE_EARPIECE, muted = true)
        assertNotEquals(unmuted, muteLabel.currentTextColor)
        // The route button: without Bluetooth it turns the speaker on; with a headset the card gives way to the route picker.
        val route = bubble.findViewById<View>(R.id.audio_button)
        route.performClick()
        // 8 is CallAudioState.ROUTE_SPEAKER; the trailing null is the Bluetooth device argument.
        assertEquals("setAudioRoute 8 null", telecom.requests.last())
        // Bluetooth is now both current and supported, so the next tap on the route button takes
        // the picker path.
        telecom.audio(CallAudioState.ROUTE_BLUETOOTH, supported = CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_SPEAKER or CallAudioState.ROUTE_BLUETOOTH)
        // Clears earlier started activities, so the check below sees only what the route button
        // starts.
        shadowOf(app).clearNextStartedActivities()
        route.performClick()
        assertEquals(View.GONE, card.visibility)
        assertEquals(AudioRouteActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        shadowOf(app).clearNextStartedActivities()
        bubble.findViewById<View>(R.id.call_circle_back).performClick()
        // Idling lets the bubble's removal run before the overlay list is read.
        telecom.idle()
        assertTrue(overlays().isEmpty())
        assertEquals(MainCallActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The screen is resumed and the call disconnected before unbind, so the service ends with
        // no calls left.
        screen.resume()
        telecom.update("c1", Call.STATE_DISCONNECTED)
        screen.close()
        telecom.unbind()
    }
}
