/*
 * Robolectric tests for the screen left after an outgoing call ends unanswered, driven through the
 * Telecom helper. Each test stores the redial preferences, adds a dialing call, builds
 * MainCallActivity from the intent the service started, and then disconnects the call so the
 * activity puts up the fragment tagged "tag_voicemail". The assertions read that fragment's
 * binding and the calls the shadow TelecomManager recorded. The screen is built before the
 * disconnect is reported, and each test closes the screen and then unbinds the helper.
 */
package com.zenvovo.phoneapp.modules.incallui

import android.content.Intent
import android.telecom.Call
import android.telecom.TelecomManager
import android.view.View
import app.binding.VoicemailFragment
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.services.MyCallService
import com.zenvovo.phoneapp.modules.dialer.services.Telecom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import utils.ViewUtils
import android.Manifest
import android.provider.ContactsContract
import app.contacts.Phonebook

@RunWith(RobolectricTestRunner::class)
class AfterCallScreenTest {

    /** Job: an unanswered outgoing call leaves the after-call screen; it counts down and redials, then stops at the redial limit; message acts. */
    @Test
    fun unansweredCallIsRedialledUpToTheLimit() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Redial after "2" and stop after "1" redial; commit() writes synchronously, so the values
        // are stored before the call is added.
        ViewUtils.getPrefs(app).edit().putBoolean(app.getString(R.string.pref_key_auto_redial), true)
            .putString(app.getString(R.string.pref_key_dial_after), "2").putString(app.getString(R.string.pref_key_stop_after), "1").commit()
        val telecom = Telecom(MyCallService::class.java)
        telecom.add("c1", "5550101", Call.STATE_DIALING, Call.Details.DIRECTION_OUTGOING)
        // nextStartedActivity is the intent the service started when the dialing call was added,
        // so the screen opens as the user would reach it.
        val screen = Robolectric.buildActivity(MainCallActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = screen.get()
        telecom.update("c1", Call.STATE_DISCONNECTED)
        // A local function rather than a val, so every assertion looks the fragment up again
        // instead of holding one instance.
        fun afterCall() = activity.supportFragmentManager.findFragmentByTag("tag_voicemail") as VoicemailFragment

        assertEquals("5550101", afterCall().binding.numberText.text.toString())
        // This test sets up no contact, and the open-contact action is hidden; the second test
        // shows it for a saved one.
        assertEquals(View.GONE, afterCall().binding.openContact.visibility)
        assertEquals(View.VISIBLE, afterCall().binding.autoRedialLayout.visibility)
        assertTrue(afterCall().binding.autoRedialText.text.startsWith("Auto redialing"))
        // The message action starts an intent addressed to the dialled number with the smsto:
        // scheme.
        afterCall().binding.dialogAction.performClick()
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals("smsto:5550101", sms.data.toString())

        // Idling 3 seconds outlasts the delay of 2, so the countdown runs out and the screen
        // places the redial, which the shadow keeps as its last outgoing call.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        val redial = shadowOf(app.getSystemService(TelecomManager::class.java)).lastOutgoingCall
        assertEquals("tel:5550101", redial.address.toString())

        // Telecom places the redial; it is not answered either, and the limit of one redial is reached.
        telecom.add("c2", "5550101", Call.STATE_DIALING, Call.Details.DIRECTION_OUTGOING)
        telecom.update("c2", Call.STATE_DISCONNECTED)
        // One redial has been made and the stop-after limit of 1 is reached, so after this second
        // unanswered disconnect the countdown row is hidden.
        assertEquals(View.GONE, afterCall().binding.autoRedialLayout.visibility)
        screen.close()
        telecom.unbind()
    }

    /** Job: after an unanswered call to a saved contact, the after-call screen names them; its contact action and call back each call them again. */
    @Test
    fun savedContactIsCalledBackFromTheAfterCallScreen() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // reset() comes first so that only this test's contact is present when the number is
        // looked up.
        Phonebook.reset()
        Phonebook.contact(1, "Alice", numbers = listOf("5550101"))
        // READ_CONTACTS is needed to query the provider registered next, and CALL_PHONE to place
        // calls from the screen's actions.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        ViewUtils.getPrefs(app).edit().putBoolean(app.getString(R.string.pref_key_auto_redial), true)
            .putString(app.getString(R.string.pref_key_dial_after), "30").putString(app.getString(R.string.pref_key_stop_after), "1").commit()
        val telecom = Telecom(MyCallService::class.java)
        telecom.add("c1", "5550101", Call.STATE_DIALING, Call.Details.DIRECTION_OUTGOING)
        val screen = Robolectric.buildActivity(MainCallActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        telecom.update("c1", Call.STATE_DISCONNECTED)
        val afterCall = screen.get().supportFragmentManager.findFragmentByTag("tag_voicemail") as VoicemailFragment
        val placed = shadowOf(app.getSystemService(TelecomManager::class.java))

        assertEquals("Alice", afterCall.binding.nameText.text.toString())
        assertEquals(View.VISIBLE, afterCall.binding.openContact.visibility)
        afterCall.binding.openContact.performClick()
        assertEquals("tel:5550101", placed.lastOutgoingCall.address.toString())
        afterCall.binding.quickAction.performClick()
        // Each tap places its own call, so the shadow holds two, both to the contact's number.
        assertEquals(listOf("tel:5550101", "tel:5550101"), placed.allOutgoingCalls.map { it.address.toString() })
        screen.close()
        telecom.unbind()
    }
}
