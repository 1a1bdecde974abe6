package com.zenvovo.phoneapp.modules.dialer.services

import android.Manifest
import android.app.NotificationManager
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.provider.ContactsContract
import android.telecom.Call
import androidx.preference.PreferenceManager
import app.contacts.Phonebook
import app.di.AppComponent
import call.settings.Profile
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class CallServiceSoundsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val aliceTone = Uri.parse("content://media/internal/audio/media/12")
    private val groupTone = Uri.parse("content://media/internal/audio/media/30")

    /**
     * Each test has its own app: the profile database singleton is dropped, the phone book holds Alice (in the
     * Family group) and Bob, and every tone the players open has a length (file descriptors named by their offset).
     */
    @Before
    fun setUp() {
        WelviTroDb::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        Phonebook.reset()
        Phonebook.group(4, "Family")
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"))
        Phonebook.contact(2, "Bob", numbers = listOf("555-0102"), more = arrayOf(Phonebook.member(4)))
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        DataSource.setFileDescriptorTransform { _, offset -> "fd@$offset" }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    private val repo get() = ((app as AppClass).generatedComponent() as AppComponent).assignedContactsRepo.get()
    private var profileId = 0

    private fun assign(contact: AssignedContacts) = runBlocking { repo.addAssignedContacts(contact) }

    /** The databases outlive the test: its assignments and profile go, so later calls ring as before. */
    @After
    fun tearDown() = runBlocking {
        repo.removeMultipleAssignedContacts(repo.getAllAssignedContactsNow())
        WelviTroDb.getDatabase(app).profileDao().deleteProfile(profileId)
    }

    /** The call service looks the caller up off the main thread: [value] once it has a value (or is true). */
    private fun <T> Telecom<*>.eventually(value: () -> T?): T? =
        (1..50).firstNotNullOfOrNull { idle(); value()?.takeIf { it != false } } ?: value()

    private fun waitingPlayer(service: MyCallService) =
        MyCallService::class.java.getDeclaredField("callWaitingPlayer").run { isAccessible = true; get(service) as MediaPlayer? }

    /**
     * Job: Alice's own ringtone (stored on her assignment as the per-contact ringtone screen stores it) rings for her
     * call and flash alerts flash the torch until she is answered; a second caller during the call gets the chosen
     * waiting tone (beep), not the ringer, until that call is answered too.
     */
    @Test
    fun contactRingtoneRingsAndSecondCallerGetsWaitingTone() {
        assign(AssignedContacts(contact_name = "Alice", contact_number = "5550101", contact_id = "10", type = "CB_SINGLE",
            mediaType = "MEDIA_IMAGE", mediaPath = "/data/bg.png", ringingType = "RINGING_TYPE_SYSTEM", ringingMediaPath = aliceTone.toString()))
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("flash_alerts", true).commit()
        JoltPreference(app).prefs.edit().putString("call_waiting_sound", "CALL_WAITING_BEEP_SOUND").commit()
        val camera = app.getSystemService(CameraManager::class.java)
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val telecom = Telecom(MyCallService::class.java)

        telecom.add("c1", "555-0101", Call.STATE_RINGING)
        assertEquals(aliceTone, telecom.eventually { telecom.ringer.ringtone }!!.uri)
        assertEquals(true, telecom.eventually { shadowOf(camera).getTorchMode("0") })
        telecom.update("c1", Call.STATE_ACTIVE)
        assertNull(telecom.ringer.ringtone)
        assertEquals(true, telecom.eventually { !shadowOf(camera).getTorchMode("0") })

        telecom.add("c2", "555-0109", Call.STATE_RINGING)
        val waiting = telecom.eventually { waitingPlayer(telecom.service as MyCallService) }!!
        assertNull(telecom.ringer.ringtone)
        assertNull(telecom.ringer.player)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(waiting).state)
        assertEquals(DataSource.toDataSource("fd@" + app.assets.openFd("mp3/cw_beep.mp3").startOffset), shadowOf(waiting).dataSource)
        telecom.idle()
        assertFalse(shadowOf(camera).getTorchMode("0"))

        telecom.update("c1", Call.STATE_HOLDING)
        telecom.update("c2", Call.STATE_ACTIVE)
        assertNull(waitingPlayer(telecom.service as MyCallService))
        telecom.unbind()
    }

    /**
     * In fast performance mode a caller rings with call backgrounds turned off (no call-screen config to wait for), and
     * a caller waiting during a call rings once that call ends.
     */
    @Test
    fun fastModeRingsWithoutConfigAndWaitingCallerRingsWhenTheCallEnds() {
        JoltPreference(app).prefs.edit().putString("APP_PERFORMANCE", "PERFORMANCE_OPTIMIZED").putBoolean("BACKGROUND_ENABLED", false).commit()
        val telecom = Telecom(MyCallService::class.java)

        telecom.add("c1", "555-0109", Call.STATE_RINGING)
        assertNotNull(telecom.eventually { telecom.ringer.ringtone ?: telecom.ringer.player })
        telecom.update("c1", Call.STATE_ACTIVE)
        telecom.add("c2", "555-0102", Call.STATE_RINGING)
        assertNotNull(telecom.eventually { waitingPlayer(telecom.service as MyCallService) })
        assertNull(telecom.ringer.ringtone ?: telecom.ringer.player)
        telecom.update("c1", Call.STATE_DISCONNECTED)
        assertNotNull(telecom.eventually { telecom.ringer.player })
        telecom.idle()
        assertEquals(1f, telecom.ringer.player!!.volume)
        telecom.unbind()
    }

    /** With Do Not Disturb access granted and Do Not Disturb off, the ringer mode decides: a silenced phone does not ring. */
    @Test
    fun ringerModeDecidesWhileDoNotDisturbIsOff() {
        val notifications = app.getSystemService(NotificationManager::class.java)
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
        val audio = app.getSystemService(AudioManager::class.java)
        val telecom = Telecom(MyCallService::class.java)

        audio.ringerMode = AudioManager.RINGER_MODE_NORMAL
        telecom.add("c1", "555-0109", Call.STATE_RINGING)
        assertNotNull(telecom.eventually { telecom.ringer.ringtone ?: telecom.ringer.player })
        telecom.update("c1", Call.STATE_DISCONNECTED)
        audio.ringerMode = AudioManager.RINGER_MODE_SILENT
        telecom.add("c2", "555-0109", Call.STATE_RINGING)
        assertNull(telecom.eventually { telecom.ringer.ringtone ?: telecom.ringer.player })
        telecom.unbind()
    }

    /**
     * The ringtone's source, first match wins: an active profile's ringtone over the caller's own, the caller's group
     * assignment when the caller has none, the system default for a caller with neither (played by the ringer's
     * player, not as a custom tone).
     */
    @Test
    fun ringtoneComesFromProfileThenContactThenGroupThenDefault() {
        assign(AssignedContacts(contact_name = "Alice", contact_number = "5550101", contact_id = "10", type = "CB_SINGLE",
            mediaType = "MEDIA_IMAGE", mediaPath = "/data/bg.png", ringingType = "RINGING_TYPE_SYSTEM", ringingMediaPath = aliceTone.toString()))
        assign(AssignedContacts(contact_name = "Family", groupId = 4, type = "CB_SINGLE", mediaType = "MEDIA_IMAGE",
            mediaPath = "/data/bg.png", ringingType = "RINGING_TYPE_AUDIO", ringingMediaPath = groupTone.toString(), assignedType = "ASSIGNED_GROUP"))
        val telecom = Telecom(MyCallService::class.java)

        telecom.add("c1", "555-0102", Call.STATE_RINGING)
        assertEquals(groupTone, telecom.eventually { telecom.ringer.ringtone }!!.uri)
        telecom.update("c1", Call.STATE_DISCONNECTED)
        telecom.add("c2", "555-0109", Call.STATE_RINGING)
        assertEquals(android.provider.Settings.System.DEFAULT_RINGTONE_URI,
            telecom.eventually { telecom.ringer.player }!!.currentMediaItem!!.localConfiguration!!.uri)
        assertNull(telecom.ringer.ringtone)
        telecom.update("c2", Call.STATE_DISCONNECTED)

        val profileTone = Uri.parse("content://media/internal/audio/media/44")
        val end = System.currentTimeMillis() + 3_600_000
        profileId = runBlocking {
            WelviTroDb.getDatabase(app).profileDao().insertProfile(Profile(name = "Quiet", action = "action_manage_ringing",
                ringtoneUri = profileTone.toString(), volume = 40, active = true, time = end, endTime = end)).toInt()
        }
        telecom.add("c3", "555-0101", Call.STATE_RINGING)
        assertEquals(profileTone, telecom.eventually { telecom.ringer.ringtone }!!.uri)
        telecom.unbind()
    }
}
