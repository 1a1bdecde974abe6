/*
 * Checks the sound settings screens against the stores other parts of the app read: the app ringer
 * flag in the app preferences, the call-waiting sound in CallWaitingSounds, per-SIM ringtones
 * through PhoneHelper, and a contact's ringtone in the assigned-contacts repo. Each test builds a
 * screen, drives its buttons and feeds picker results back with receiveResult, then reads the
 * stored value with a new helper or repo instead of the screen, so the save path is what is
 * checked. The contact test goes through two screens: the content picker opens the ringtone screen
 * and saves what it returns.
 */
package com.zenvovo.phoneapp.ui.activities.sounds

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.view.View
import app.backup.CallWaitingSounds
import app.backup.PhoneHelper
import app.di.AppComponent
import app.contactpicker.AssignContactContentPicker
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer
import kotlinx.coroutines.runBlocking
import com.google.android.material.card.MaterialCardView
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import databinding.SimRingtoneItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SoundsTest {
    private val app = RuntimeEnvironment.getApplication() as AppClass
    /**
     * A getter, so each read asks the app's component again for the preference object.
     */
    private val prefs get() = (app.generatedComponent() as AppComponent).joltPreference.get()

    /** Job: the app ringer screen shows both ringers with the saved one checked; a tap saves the other for the call screens. */
    @Test
    fun appRingerChoiceIsSaved() {
        val activity = Robolectric.buildActivity(AppRingerActivity::class.java).setup().get()
        val container = activity.findViewById<android.widget.LinearLayout>(R.id.options_container)
        // Only MaterialCardView children count as ringer options; other views in the container are
        // skipped, and the cards stay in layout order.
        val cards = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<MaterialCardView>()
        // The first card is the system ringer and starts checked, matching the stored flag checked
        // on the next line.
        assertEquals(listOf(true, false), cards.map { it.isChecked })
        assertTrue(prefs.isSystemRinger)
        // Tapping the other card saves the choice and closes the screen right away.
        cards[1].performClick()
        assertTrue(activity.isFinishing)
        assertFalse(prefs.isSystemRinger)
    }

    /** Job: the call-waiting sound screen previews the chosen sound, stops it on a change, and saves the choice the call service plays. */
    @Test
    fun callWaitingSoundPreviewAndSave() {
        val activity = Robolectric.buildActivity(CallWaitingSoundActivity::class.java).setup().get()
        // With nothing saved yet, the default sound is selected.
        assertEquals(R.id.call_waiting_sound_default, activity.binding.optionGroup.checkedRadioButtonId)
        activity.binding.optionGroup.check(R.id.call_waiting_sound_beep)
        activity.binding.previewButton.performClick()
        assertNotNull(activity.player)
        assertEquals(app.getString(R.string.cell_clip_sounds_stop), activity.binding.previewButton.text.toString())
        // Changing the selection while a preview plays stops it: the player is released and the
        // button goes back to its play text.
        activity.binding.optionGroup.check(R.id.call_waiting_sound_none)
        assertNull(activity.player)
        assertEquals(app.getString(R.string.cell_clip_sounds_play), activity.binding.previewButton.text.toString())

        activity.binding.button.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(app.getString(R.string.call_waiting_sound_saved), ShadowToast.getTextOfLatestToast())
        val sounds = CallWaitingSounds(app)
        // The saved choice is "none", which maps to the silent mp3, so the call service plays
        // silence.
        assertEquals("mp3/silent.mp3", CallWaitingSounds.getSoundPath(sounds.getCallWaitingSound()))
    }

    /** Job: the SIM ringtone screen tells of a silent ringer until it is on again; each SIM after the first gets a row; the tone picked for it is stored under its account, where the call service looks. */
    @Test
    fun simRingtonePickedIsStoredForThatSim() {
        // Without this permission the screen cannot read the phone accounts, and no rows would
        // show.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telecom = app.getSystemService(TelecomManager::class.java)
        for ((id, label) in listOf("sim-1" to "Work", "sim-2" to "Home", "sim-3" to "Travel")) {
            // Three enabled call-provider accounts under the telephony component, each keyed by
            // its id string.
            val handle = PhoneAccountHandle(ComponentName("com.android.phone", "TelephonyConnectionService"), id)
            telecom.registerPhoneAccount(PhoneAccount.builder(handle, label)
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build())
        }
        // A silent ringer makes the screen show its sound-is-off banner.
        val audio = app.getSystemService(AudioManager::class.java).apply { ringerMode = AudioManager.RINGER_MODE_SILENT }
        val screen = Robolectric.buildActivity(SIMRingtonesActivity::class.java).setup()
        val activity = screen.get()
        // The phone's ringer is silent: the banner says so and its button opens the sound settings, where it is turned on.
        assertEquals(app.getString(R.string.sound_is_off_line_1), activity.issueUi.itemBinding.titleText.text.toString())
        activity.issueUi.actionButton.performClick()
        assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        audio.ringerMode = AudioManager.RINGER_MODE_NORMAL
        // The ringer mode is read again on resume, so pause and resume hide the banner once the
        // mode is normal.
        screen.pause().resume()
        assertEquals(View.GONE, activity.issueUi.rowLayout.visibility)
        val rows = (0 until activity.binding.container.childCount).map { SimRingtoneItemBinding.bind(activity.binding.container.getChildAt(it)) }
        // Three accounts give two rows: the first SIM has no row here.
        assertEquals(listOf("Home", "Travel"), rows.map { it.simLabelText.text.toString() })

        // Row index 1 is the third account, so the picked tone must be stored under that account's
        // id.
        rows[1].root.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.action)
        val tone = Uri.parse("content://media/internal/audio/media/31")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone))
        val helper = PhoneHelper(app, prefs)
        assertEquals(tone, helper.getRingtoneUri("sim-3"))
        // The account that was not changed still gives the default ringtone.
        assertEquals(PhoneHelper.getDefaultRingtone(), helper.getRingtoneUri("sim-2"))
        // Picking a tone updates the existing row and adds none.
        assertEquals(2, activity.binding.container.childCount)

        // A cancelled pick stores nothing.
        rows[1].root.performClick()
        // A cancelled result with null data leaves the stored tone as it was.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(tone, helper.getRingtoneUri("sim-3"))
    }

    /** Job: a contact's ringtone button opens the ringtone screen; the system tone picked there comes back and is saved on the contact. */
    @Test
    fun contactRingtoneIsWrittenToTheContact() {
        // The viewer activity is only a host with a fragment manager for the picker dialog.
        val host = Robolectric.buildActivity(FullscreenImageViewer::class.java).setup().get()
        val contact = AssignedContacts(contact_name = "Alice", contact_number = "555-0101", contact_id = "7",
            type = "CB_SINGLE", mediaType = "MEDIA_IMAGE", mediaPath = "/data/bg.png")
        val picker = AssignContactContentPicker.Factory.create(contact, false)
        picker.show(host.supportFragmentManager, "picker")
        // show() commits the dialog fragment in a post, so the looper is drained before its views
        // are used.
        shadowOf(Looper.getMainLooper()).idle()
        picker.ui.settingsButton.performClick()
        val open = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(RingtoneSettingActivity::class.java.name, open.component!!.className)
        // The picker asks the ringtone screen for a system ringtone through this extra.
        assertEquals("RINGING_TYPE_SYSTEM", open.getStringExtra("RINGING_TYPE"))

        val screen = Robolectric.buildActivity(RingtoneSettingActivity::class.java, open).setup().get()
        screen.binding.selectSystemRingtone.performClick()
        val cancelled = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, cancelled.intent.action)
        // A cancelled pick keeps the default tone.
        shadowOf(screen).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null)
        // After a cancelled pick the screen still holds the default ringtone as a string.
        assertEquals(PhoneHelper.getDefaultRingtone().toString(), screen.ringtonePath)
        screen.binding.selectSystemRingtone.performClick()
        val tone = Uri.parse("content://media/internal/audio/media/12")
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone))
        // finish() sets the result with the picked tone; the host gets it back on the next step.
        screen.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // The host's picker reads this result and writes the contact in the background, so the
        // repo is polled below.
        shadowOf(host).receiveResult(open, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        val repo = (app.generatedComponent() as AppComponent).assignedContactsRepo.get()
        var saved: AssignedContacts? = null
        // Up to 300 rounds of 20 ms; firstOrNull relies on this contact being the only one stored.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            saved = runBlocking { repo.getAllAssignedContactsNow() }?.firstOrNull()
            if (saved != null) break
            Thread.sleep(20)
        }
        assertEquals("RINGING_TYPE_SYSTEM", saved!!.ringingType)
        assertEquals(tone.toString(), saved.ringingMediaPath)
        assertEquals("Alice", saved.contact_name)
    }
}
