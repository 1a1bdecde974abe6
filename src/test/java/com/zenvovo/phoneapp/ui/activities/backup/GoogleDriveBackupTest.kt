/*
 * Robolectric tests of the Google Drive backup screen against a local backend and a local Drive
 * server. Before each test, the base URLs are pointed at these servers, a Google account is
 * registered whose ID token the backend accepts and whose access token Drive accepts, and
 * validated unmetered Wi-Fi is faked. WorkManager is also reset so this test's app builds its own.
 * signedInBackupScreen() opens the screen and first shows that a non-Pro user is offered Pro. It
 * then stores a purchase, and runs the Drive consent round trip before each test drives the
 * signed-in screen. Backups are checked by reading the files the Drive server holds for the
 * account.
 */
package com.zenvovo.phoneapp.ui.activities.backup

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.auth.api.identity.AuthorizationConsentActivity
import com.google.android.gms.auth.api.identity.GoogleAccounts
import app.contacts.JoltNotes
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import constants.ApiConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.GoogleSignIn
import stubs.server.BackendServer
import stubs.server.DriveServer
import utils.ViewUtils
import java.io.ByteArrayInputStream
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream

/** The phone is on a validated Wi-Fi network (what WorkManager's network constraints wait for). */
internal fun onValidatedWifi(app: Context) {
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    // NOT_METERED is added along with INTERNET and VALIDATED, so both connected and unmetered
    // network constraints can be met.
    for (capability in listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_VALIDATED, NET_CAPABILITY_NOT_METERED))
        shadowOf(capabilities).addCapability(capability)
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

@RunWith(RobolectricTestRunner::class)
class GoogleDriveBackupTest {
    private val backend = BackendServer()
    private val drive = DriveServer()
    /**
     * Read once per test instance; JUnit creates a new instance for each test, so this is that
     * test's application.
     */
    private val app = RuntimeEnvironment.getApplication() as AppClass

    @Before
    fun start() {
        // The base URLs are set before any screen is built, so clients created later use the local
        // servers.
        ApiConstants.BASE_URL = backend.start()
        ApiConstants.DRIVE_ROOT_URL = drive.start()
        // The phone has Ann's Google account; Google vouches for its ID token and Drive accepts its access token.
        GoogleSignIn.install()
        GoogleAccounts.add("ann@example.com", "Ann", "id-ann", "token-ann")
        // The backend accepts this ID token as the account's identity, and Drive accepts the
        // access token for the same email.
        backend.trustGoogleIdToken("id-ann", "ann@example.com", "Ann")
        drive.grantAccess("token-ann", "ann@example.com")
        onValidatedWifi(app)
        // WorkManager is one per process and Robolectric starts a new AppClass for each test: this test's app builds its own.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() {
        backend.stop()
        drive.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // Polls about 400 times, 25 ms apart, idling the main looper first. Unlike the other
        // waits, this one fails on timeout and reports the latest toast.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()})")
    }

    /** A backup already in Ann's Drive app folder, put there with the Drive client. */
    private fun uploadBackup(zip: ByteArray) {
        // The Drive client uses the same access token the server was told to accept, and the local
        // root URL, so the file lands in the account's storage there.
        val credential = GoogleCredential.Builder().setTransport(NetHttpTransport())
            .setJsonFactory(GsonFactory.getDefaultInstance()).build().setAccessToken("token-ann")
        val client = Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
            .setApplicationName("test").setRootUrl(ApiConstants.DRIVE_ROOT_URL).build()
        // This is the same name and appDataFolder parent that the worker's upload is later
        // asserted to use.
        val metadata = com.google.api.services.drive.model.File().setName("jolt_backup.zip").setParents(listOf("appDataFolder"))
        client.files().create(metadata, ByteArrayContent("application/zip", zip)).execute()
    }

    /** Opens the backup screen as a Pro user and signs in with Google and Drive consent through "Sign in". */
    private fun signedInBackupScreen(): GoogleDriveBackup {
        val screen = Robolectric.buildActivity(GoogleDriveBackup::class.java).setup().get()
        assertEquals(app.getString(R.string.backup_signin), screen.binding.backupButton.text)
        // Not Pro yet: the button offers Pro and signs nobody in.
        screen.binding.backupButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without a purchase, the button only shows the Pro dialog and signs nobody in.
        assertTrue(screen.supportFragmentManager.findFragmentByTag("getProDialog") != null)
        assertEquals(false, screen.googleDriveHelper.isSignedIn())

        // A verified subscription, as the app's purchase check stores it.
        ViewUtils.getPreferences(app).edit().putString("is_user_purchased", "purchase-token-1").commit()
        screen.binding.backupButton.performClick()
        // Authorization is started through an IntentSender request once sign-in completes
        // asynchronously, so the test waits until the shadow records one.
        waitFor("the Drive consent screen") { shadowOf(screen).lastIntentSenderRequest != null }
        val request = shadowOf(screen).lastIntentSenderRequest
        // Sending the request starts the consent activity; it is run, and its result is fed back
        // under the request's requestCode.
        request.send()
        val consentIntent = shadowOf(app).nextStartedActivity
        val consent = Robolectric.buildActivity(AuthorizationConsentActivity::class.java, consentIntent).setup().get()
        shadowOf(screen).callOnActivityResult(request.requestCode, shadowOf(consent).resultCode, shadowOf(consent).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // A completed sign-in turns the button into "back up now" and shows the account's email.
        assertEquals(app.getString(R.string.backup_now), screen.binding.backupButton.text)
        assertEquals("ann@example.com", screen.binding.accountEmail.text.toString())
        return screen
    }

    /** Job: backup settings: sign in and authorise Drive, weekly backups on Wi-Fi only, then turning backup off deletes the Drive backup and signs out. */
    @Test
    fun signInScheduleAndTurnOff() {
        val screen = signedInBackupScreen()
        val workManager = WorkManager.getInstance(app)

        screen.binding.backupFrequency.performClick()
        val frequencies = ShadowDialog.getLatestDialog() as AlertDialog
        // List position 3 selects weekly and position 0 selects Wi-Fi, as the assertions on the
        // shown values confirm.
        frequencies.listView.performItemClick(null, 3, 3)
        assertEquals(app.getString(R.string.backup_weekly), screen.binding.frequencyValue.text.toString())
        screen.binding.backupNetwork.performClick()
        val networks = ShadowDialog.getLatestDialog() as AlertDialog
        networks.listView.performItemClick(null, 0, 0)
        assertEquals(app.getString(R.string.backup_over_wifi), screen.binding.networkValue.text.toString())
        // The periodic work that is not finished must repeat every 7 days and require an unmetered
        // network.
        val scheduled = workManager.getWorkInfosForUniqueWork("BACKUP_WORKER_SCHEDULED").get().single { !it.state.isFinished }
        assertEquals(TimeUnit.DAYS.toMillis(7), scheduled.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(NetworkType.UNMETERED, scheduled.constraints.requiredNetworkType)

        // A backup is put in Drive first, so that turning backup off can be seen to delete it; its
        // bytes are irrelevant.
        uploadBackup(byteArrayOf(1, 2, 3))
        screen.binding.signOut.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the sign-out") { !screen.googleDriveHelper.isSignedIn() && screen.binding.backupButton.text == app.getString(R.string.backup_signin) }
        // After sign-out, the account's Drive storage holds no files.
        assertEquals(emptyList<String>(), drive.files("ann@example.com").map { it.name })
    }

    /** Job: "Back up now" runs BackupWorker: the zip of the app's data and settings lands in Drive's app folder and the screen shows the backup. */
    @Test
    fun backUpNowUploadsTheZip() {
        val screen = signedInBackupScreen()
        // The notes are added through the repository, so they have to show up in the backed-up
        // data.
        val repo = (app.generatedComponent() as app.di.AppComponent).joltNotesRepo.get()
        kotlinx.coroutines.runBlocking {
            repo.addNotes(JoltNotes().apply { note = "Call the plumber" })
            repo.addNotes(JoltNotes().apply { note = "Buy milk" })
        }

        screen.binding.backupButton.performClick()
        // The lambda queries again on every call, so each poll sees the latest state.
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("BACKUP_WORKER").get().singleOrNull() }
        waitFor("the backup worker") { work()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, work()!!.state)
        // The upload is exactly one file, named and placed as the Drive app-folder backup.
        val zip = drive.files("ann@example.com").single()
        assertEquals("jolt_backup.zip", zip.name)
        assertEquals(listOf("appDataFolder"), zip.parents)
        val entries = HashMap<String, String>()
        // Reads every zip entry into a name-to-text map; the loop stops when nextEntry returns
        // null.
        ZipInputStream(ByteArrayInputStream(zip.content)).use { input ->
            while (true) entries[(input.nextEntry ?: break).name] = input.readBytes().toString(Charsets.UTF_8)
        }
        // jolt.config carries both notes, and the shared_prefs entries carry the settings.
        assertTrue(entries.getValue("jolt.config").contains("Call the plumber") && entries.getValue("jolt.config").contains("Buy milk"))
        assertTrue(entries.keys.any { it.startsWith("shared_prefs/") })
        // The label's fixed text is backup_size formatted with an empty value and trimmed; waitFor
        // fails if the label never shows it.
        waitFor("the last backup") { screen.binding.lastBackup.text.contains(app.getString(R.string.backup_size, "").trim()) }
    }
}
