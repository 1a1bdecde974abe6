/*
 * Drives the in-call screen end to end against the Telecom test helper. Calls are added and moved
 * through states with `add` and `update`, and `idle` runs queued work. The test then clicks the
 * real views of MainCallActivity and its fragments and checks the request strings recorded in
 * `telecom.requests`. Each test starts the call service, opens the screen from the intent the
 * service starts or from InCallPresenter's in-call intent, and ends by closing the screen and
 * unbinding.
 */
package com.zenvovo.phoneapp.modules.incallui

import android.telecom.Call
import android.telecom.CallAudioState
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.services.MyCallService
import com.zenvovo.phoneapp.modules.dialer.services.Telecom
import com.zenvovo.phoneapp.modules.incallui.Fragments.DialpadFragment
import android.content.ComponentName
import android.content.Intent
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.answering.CallScreenFragment
import app.contacts.Phonebook
import app.incall.ui3.CallCardFragment
import android.provider.ContactsContract
import android.widget.TextView
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro
import utils.ViewUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowSensor
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.PowerManager

@RunWith(RobolectricTestRunner::class)
class InCallScreenTest {

    /** Job: an outgoing call opens the in-call screen; its buttons mute, turn the speaker on, hold and take off hold, send DTMF and end the call. */
    @Test
    fun buttonsActOnTheCall() {
        val telecom = Telecom(MyCallService::class.java)
        // The route starts on the earpiece, so the test expects a tap on the audio button to ask
        // for route 8 (CallAudioState.ROUTE_SPEAKER) directly, with no picker.
        telecom.audio(CallAudioState.ROUTE_EARPIECE)
        telecom.add("c1", "5550101", Call.STATE_DIALING, Call.Details.DIRECTION_OUTGOING)
        // The service starts MainCallActivity for the outgoing call, and that same intent is used
        // to build the screen below.
        val intent = shadowOf(telecom.app).nextStartedActivity
        assertEquals(MainCallActivity::class.java.name, intent.component!!.className)
        telecom.update("c1", Call.STATE_ACTIVE)
        val screen = Robolectric.buildActivity(MainCallActivity::class.java, intent).setup()
        val activity = screen.get()
        // Idles after each click so the tap's request is recorded before the last one is read. A
        // click that records nothing would return an older request.
        fun click(id: Int): String { activity.findViewById<View>(id).performClick(); telecom.idle(); return telecom.requests.last() }

        assertEquals("mute true", click(R.id.mute_button))
        assertEquals("setAudioRoute 8 null", click(R.id.audio_button))
        assertEquals("holdCall c1", click(R.id.hold_button))
        // The second tap asks for unhold only because the test first reports the call as holding;
        // the button follows the state Telecom reports, not its own last tap.
        telecom.update("c1", Call.STATE_HOLDING)
        assertEquals("unholdCall c1", click(R.id.hold_button))
        telecom.update("c1", Call.STATE_ACTIVE)
        click(R.id.dialpad_button)
        val pad = activity.supportFragmentManager.fragments.filterIsInstance<DialpadFragment>().single()
        // The digit keys are looked up in the pad layout's second child, so the test depends on
        // that child order.
        val keys = (pad.layoutView!!.getChildAt(1) as ViewGroup)
        (0 until keys.childCount).map { keys.getChildAt(it) as Button }.first { it.text == "5" }.performClick()
        // One key press records two requests: playing the tone for 5, then stopping it.
        assertEquals(listOf("playDtmfTone c1 5", "stopDtmfTone c1"), telecom.requests.takeLast(2))
        assertEquals("5", pad.digits!!.text.toString())
        assertEquals("disconnectCall c1", click(R.id.end_call_button))
        screen.close()
        telecom.unbind()
    }

    /** Job: during a call on the earpiece the proximity lock follows the phone: off while it lies flat, on once it is lifted to the ear. */
    @Test
    fun proximityLockFollowsThePhoneLiftedToTheEar() {
        val app = RuntimeEnvironment.getApplication()
        // PowerManager must report the proximity wake-lock level as supported before the screen
        // opens. `getLatestWakeLock` then takes the most recently created lock as the screen's.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, true)
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        val telecom = Telecom(MyCallService::class.java)
        telecom.audio(CallAudioState.ROUTE_EARPIECE)
        val screen = activeCallScreen(telecom)
        val lock = ShadowPowerManager.getLatestWakeLock()
        // Sends one accelerometer reading, in m/s² per axis, to every listener registered with the
        // shadow sensor manager.
        fun gravity(x: Float, y: Float, z: Float) = sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(x, y, z)).build())
        gravity(0f, 0f, 9.8f)   // flat on the table
        assertFalse(lock.isHeld)
        gravity(0f, 9.8f, 0f)   // upright, at the ear
        assertTrue(lock.isHeld)
        screen.close()
        telecom.unbind()
    }

    /** The call screen of an outgoing call to 5550101 that Telecom has made active, opened from the intent the service starts. */
    private fun activeCallScreen(telecom: Telecom<MyCallService>): ActivityController<MainCallActivity> {
        telecom.add("c1", "5550101", Call.STATE_DIALING, Call.Details.DIRECTION_OUTGOING)
        val intent = shadowOf(telecom.app).nextStartedActivity
        telecom.update("c1", Call.STATE_ACTIVE)
        return Robolectric.buildActivity(MainCallActivity::class.java, intent).setup()
    }

    /** Job: under a navigation bar (the window's bottom inset) each answering screen and the dialpad keep their controls above it. */
    @Test
    fun answeringScreensAndDialpadClearTheNavigationBar() {
        val telecom = Telecom(MyCallService::class.java)
        val screen = activeCallScreen(telecom)
        val activity = screen.get()
        // The window's insets as the system hands them on each layout pass (the host's own pass has no bars).
        fun bars() = activity.window.decorView.dispatchApplyWindowInsets(WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build().toWindowInsets())
        // Rounded down by toInt. At a density of 1 this is 15, so the two padded styles expect 48
        // + 15 = 63. At a density of 2 they would expect 78.
        val dp15 = (15 * activity.resources.displayMetrics.density).toInt()
        // Each entry holds the `ans_style` value, the view whose bottom padding is read from the
        // answering fragment, and the padding expected under a 48 px bottom bar.
        val styles = listOf<Triple<String, (Fragment) -> View, Int>>(
            Triple("AS_MATERIAL_3", { (it as CallScreenFragment).binding!!.fullLayout }, 48 + dp15),
            Triple("AS_IPHONE", { it.requireView() }, 48 + dp15),
            Triple("AS_SIMPLE_YOU", { it.requireView() }, 48))
        for ((i, style) in styles.withIndex()) {
            ViewUtils.getPrefs(activity).edit().putString("ans_style", style.first).commit()
            // Each pass rings a new call (r0 to 5550200, r1 to 5550201, r2 to 5550202) after the
            // style is stored. The call is disconnected at the end of the pass, before the next
            // style.
            telecom.add("r$i", "555020$i", Call.STATE_RINGING)
            // Insets are dispatched after the ringing call arrives so the answering fragment is in
            // the view tree to receive them.
            bars()
            assertEquals(style.first, style.third, style.second(activity.supportFragmentManager.findFragmentByTag("tag_answering")!!).paddingBottom)
            telecom.update("r$i", Call.STATE_DISCONNECTED)
        }
        activity.findViewById<View>(R.id.dialpad_button).performClick()
        bars()
        // The dialpad pads by the bar height alone, with no extra 15 dp.
        assertEquals(48, activity.supportFragmentManager.fragments.filterIsInstance<DialpadFragment>().single().layoutView!!.paddingBottom)
        screen.close()
        telecom.unbind()
    }

    /** Job: the in-call dialpad's delete key takes back the last digit typed (a long press all of them), its close key hides the pad. */
    @Test
    fun dialpadDeletesADigitAndCloses() {
        val telecom = Telecom(MyCallService::class.java)
        val screen = activeCallScreen(telecom)
        val activity = screen.get()
        activity.findViewById<View>(R.id.dialpad_button).performClick()
        val pad = activity.supportFragmentManager.fragments.filterIsInstance<DialpadFragment>().single()
        // Digits sit in the layout's second child, while delete and close may sit directly in the
        // layout, so both are searched and the first button with matching text wins.
        fun button(text: String) = (pad.layoutView!!.children + (pad.layoutView!!.getChildAt(1) as ViewGroup).children)
            .first { (it as? Button)?.text == text }
        fun key(text: String) = button(text).performClick()
        key("4"); key("2")
        // Typing 4 then 2 gives "42". One delete removes the last digit and leaves "4".
        key(activity.getString(R.string.delete))
        assertEquals("4", pad.digits!!.text.toString())
        key("2")
        // After "4" + "2" the field is "42" again, and a long press on delete clears it to an
        // empty string.
        button(activity.getString(R.string.delete)).performLongClick()
        assertEquals("", pad.digits!!.text.toString())
        key(activity.getString(R.string.close))
        // Closing the pad hides it without finishing the call screen.
        assertFalse(activity.isDialpadShown() || activity.isFinishing)
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialpadFragment })
        screen.close()
        telecom.unbind()
    }

    /**
     * Job: a call from a saved contact: the card over the buttons, in the call-screen layout chosen on the Layout screen,
     * reads the contact's name (in the name order set), number and state; on hold it says so and a tap takes the call
     * off hold; the caller's shared status opens the call-status screen.
     */
    @Test
    fun callCardShowsTheCaller() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The phone book is reset and seeded before the contacts provider is registered, so the
        // card's lookup finds only Alice Smith.
        Phonebook.reset()
        Phonebook.contact(1, "Alice", "Smith", numbers = listOf("5550101"))
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        // Minimal layout, surname first (so "Alice" "Smith" reads "Smith Alice"), and a shared
        // status stored as JSON under the key for 5550101.
        ViewUtils.getPrefs(app).edit().putString("LAYOUT_ANSWERING", "LAYOUT_MINIMAL").putBoolean("start_name_with_surname", true)
            .putString("CALL_STATUS_5550101", """{"status":"At work"}""").commit()
        val telecom = Telecom(MyCallService::class.java)
        telecom.add("c1", "5550101", Call.STATE_RINGING)
        val screen = Robolectric.buildActivity(MainCallActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Lets the caller lookup finish before the card's texts are read.
        telecom.idle()
        val card = screen.get().supportFragmentManager.fragments.filterIsInstance<CallCardFragment>().single()
        val view = card.requireView()
        fun shown() = listOf(view.findViewById<TextView>(R.id.text_title), view.findViewById<TextView>(R.id.number_text), card.callStateLabel)
            .map { it!!.text.toString() }
        assertEquals(listOf("Smith Alice", "5550101", "Incoming call"), shown())
        assertNull(view.findViewById<View>(R.id.avatar)) // the minimal layout has no avatar
        telecom.update("c1", Call.STATE_ACTIVE)
        view.performClick() // an active call's card has nothing to take off hold
        telecom.update("c1", Call.STATE_HOLDING)
        assertEquals(listOf("Smith Alice", "5550101", "On hold"), shown())
        view.performClick()
        telecom.idle()
        // Exactly one unhold is expected: the earlier click on the active call's card must not
        // have sent one.
        assertEquals(listOf("unholdCall c1"), telecom.requests.filter { it.startsWith("unhold") })
        // Cleared so the next started activity read is the one the card tap starts.
        shadowOf(app).clearNextStartedActivities()
        card.cardView!!.performClick()
        assertEquals(CallStatusIntro::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        ViewUtils.getPrefs(app).edit().putBoolean("SHOW_CS", false).commit() // the Layout screen's call-status chip off
        // The state change makes the card update again, now with the call-status chip turned off.
        telecom.update("c1", Call.STATE_ACTIVE)
        assertEquals(View.GONE, card.cardView!!.visibility)
        screen.close()
        telecom.unbind()
    }

    /** Job: with a call on hold and a headset, the screen adds a call, merges the two, picks the audio route and opens a note. */
    @Test
    fun secondCallMergesAndRoutePickerMovesAudio() {
        val telecom = Telecom(MyCallService::class.java)
        // The current route is Bluetooth and three routes are supported. Unlike the earpiece-only
        // test, the audio button here is expected to open a route picker rather than switch
        // directly.
        telecom.audio(CallAudioState.ROUTE_BLUETOOTH, supported = CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_SPEAKER or CallAudioState.ROUTE_BLUETOOTH)
        telecom.add("c1", "5550101", Call.STATE_HOLDING, Call.Details.DIRECTION_OUTGOING)
        telecom.add("c2", "5550102", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING)
        // Marking c1 as conferenceable with c2 lets the merge button ask to conference c2 with c1.
        telecom.update("c2", Call.STATE_ACTIVE, conferenceable = listOf("c1"))
        val app = telecom.app
        val screen = Robolectric.buildActivity(MainCallActivity::class.java, InCallPresenter.getInstance().getInCallIntent(false, false)).setup()
        val activity = screen.get()
        // Clears the activities started so far, so each nextStartedActivity below belongs to
        // exactly one tap.
        shadowOf(app).clearNextStartedActivities()
        fun click(id: Int) { activity.findViewById<View>(id).performClick(); telecom.idle() }

        click(R.id.add_call_button)
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(true, dial.getBooleanExtra("add_call_mode", false))
        click(R.id.merge_button)
        assertEquals("conference c2 c1", telecom.requests.last())

        click(R.id.audio_button)
        val picker = shadowOf(app).nextStartedActivity
        assertEquals(AudioRouteActivity::class.java.name, picker.component!!.className)
        // `use` closes the picker's controller when the block ends.
        Robolectric.buildActivity(AudioRouteActivity::class.java, picker).setup().use {
            it.get().requireViewById<View>(R.id.speaker_item).performClick()
            telecom.idle()
            // Choosing the speaker item records route 8, the same request the direct toggle made
            // in the first test.
            assertEquals("setAudioRoute 8 null", telecom.requests.last())
            assertTrue(it.get().isFinishing)
        }

        click(R.id.add_notes)
        val note = shadowOf(app).nextStartedActivity
        assertEquals("NOTE_FROM_CALL", note.getStringExtra("NOTE_FROM"))
        // The note carries only the active call's number, 5550102, not the held call's.
        assertEquals("5550102", (note.getSerializableExtra("CALL_NUMBER") as ArrayList<*>).map { (it as app.contacts.CallerInfo).number }.single())

        // Telecom reports the conference holding both: the card names it.
        telecom.add("conf", "", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING, properties = Call.Details.PROPERTY_CONFERENCE, children = listOf("c1", "c2"))
        // Both calls are reparented to "conf", so the card now describes one conference. "conf"
        // was added with an empty number, and the card is expected to show the conference label.
        telecom.update("c1", Call.STATE_ACTIVE, parent = "conf")
        telecom.update("c2", Call.STATE_ACTIVE, parent = "conf")
        val card = activity.supportFragmentManager.fragments.filterIsInstance<CallCardFragment>().single()
        assertEquals(app.getString(R.string.conference_call), card.nameText!!.text.toString())
        screen.close()
        telecom.unbind()
    }

    /** Job: an outgoing call waiting for its SIM asks which one places it; Call stays off until one is picked. */
    @Test
    fun outgoingCallAsksForSim() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        val telecomManager = app.getSystemService(TelecomManager::class.java)
        // Registers two enabled call-provider accounts with ids "1" and "2", labelled "SIM 1" and
        // "SIM 2".
        val sims = listOf("SIM 1", "SIM 2").mapIndexed { i, label ->
            PhoneAccountHandle(ComponentName("com.android.phone", "TelephonyConnectionService"), "${i + 1}").also {
                telecomManager.registerPhoneAccount(PhoneAccount.builder(it, label).setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build())
            }
        }
        val telecom = Telecom(MyCallService::class.java)
        // A call in STATE_SELECT_PHONE_ACCOUNT makes the screen show the account dialog.
        telecom.add("c1", "5550101", Call.STATE_SELECT_PHONE_ACCOUNT, Call.Details.DIRECTION_OUTGOING)
        val screen = Robolectric.buildActivity(MainCallActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog lists the account labels in registration order.
        assertEquals(listOf("SIM 1", "SIM 2"), (0 until dialog.listView.count).map { dialog.listView.getItemAtPosition(it).toString() })
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        // Position 1 picks "SIM 2", the handle stored as sims[1]. That is why the expected request
        // names sims[1].
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        telecom.idle()
        assertEquals("phoneAccountSelected c1 ${sims[1]} false", telecom.requests.last())
        screen.close()
        telecom.unbind()
    }

    /** Job: a second call that the network joins with the first into one that swaps (CDMA): the swap button, hidden for one call, swaps them. */
    @Test
    fun swapButtonSwapsTheTwoCalls() {
        val telecom = Telecom(MyCallService::class.java)
        telecom.add("c1", "5550101", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING)
        val screen = Robolectric.buildActivity(MainCallActivity::class.java, InCallPresenter.getInstance().getInCallIntent(false, false)).setup()
        val swap = screen.get().findViewById<View>(R.id.swap_button)
        // With a single call there is nothing to swap, so the button stays hidden.
        assertEquals(View.GONE, swap.visibility)

        telecom.add("c2", "5550102", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING)
        // CAPABILITY_SWAP_CONFERENCE is added to the helper's default capabilities; the swap
        // button depends on it.
        telecom.add("conf", "", Call.STATE_ACTIVE, Call.Details.DIRECTION_OUTGOING, capabilities = Telecom.CAPABILITIES or Call.Details.CAPABILITY_SWAP_CONFERENCE,
            properties = Call.Details.PROPERTY_CONFERENCE, children = listOf("c1", "c2"))
        telecom.update("c1", Call.STATE_ACTIVE, parent = "conf")
        telecom.update("c2", Call.STATE_ACTIVE, parent = "conf")
        // The button shows only after both children are reparented to the conference.
        assertEquals(View.VISIBLE, swap.visibility)
        swap.performClick()
        telecom.idle()
        assertEquals("swapConference conf", telecom.requests.last())
        screen.close()
        telecom.unbind()
    }
}
