/*
 * Runs the restore-backup screen end to end under Robolectric. A signed-in Pro account first finds
 * no backup. A zip is then uploaded to the Drive server the app talks to, the screen finds it, and
 * the restore work puts the notes and settings file back before the dialer opens. The backend and
 * Drive servers start inside the test, and their base URLs go into ApiConstants before any screen
 * is built. Sign-in, listing and the worker run off the main thread, so every step waits through
 * waitFor, which idles the main looper and polls.
 */
package com.zenvovo.phoneapp.ui.activities.backup

import android.os.Looper
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.contacts.JoltNotes
import app.di.AppComponent
import backup.model.BackUpModel
import com.android.billingclient.api.BillingClient
import com.google.android.gms.auth.api.identity.GoogleAccounts
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.gson.Gson
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import constants.ApiConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import core.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.PlayStore
import stubs.GoogleSignIn
import stubs.server.BackendServer
import stubs.server.DriveServer
import utils.ViewUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class RestoreBackupActivityTest {
    /**
     * Started inside the test, where start() returns the base URL the app is pointed at; stopped
     * in stop().
     */
    private val backend = BackendServer()
    private val drive = DriveServer()

    /**
     * The app's start-up sets [AppContextHolder.application] on a background thread; until then it is the previous
     * test's app, and the purchase token would be stored in that app's settings, which the restore worker no longer reads.
     */
    @Before
    fun appStarted() = waitFor("the app's start-up") { AppContextHolder.application === RuntimeEnvironment.getApplication() }

    /**
     * Runs after every test, so both servers are shut down even when an assertion fails midway.
     */
    @After
    fun stop() {
        backend.stop()
        drive.stop()
    }

    /**
     * Each pass runs everything queued on the main looper and then checks done, so work posted
     * back from background threads can land between checks. 800 passes with a 25 ms sleep give
     * about 20 seconds before failing. The failure message carries the latest toast, because the
     * screens report errors that way.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()})")
    }

    /** The zip the old phone's backup worker made: two notes in jolt.config and a settings file. */
    private fun oldPhoneBackup(): ByteArray {
        // Two notes, so the final check can tell a full restore from a partial one.
        val notes = mutableListOf(JoltNotes().apply { note = "Call the plumber" }, JoltNotes().apply { note = "Buy milk" })
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("jolt.config"))
            zip.write(Gson().toJson(BackUpModel(notes = notes)).toByteArray())
            // The entry path is relative to the app's data directory, which is where the last
            // assertion looks for the restored file.
            zip.putNextEntry(ZipEntry("shared_prefs/shared_pref.xml"))
            zip.write("<map><string name=\"restored\">yes</string></map>".toByteArray())
        }
        return out.toByteArray()
    }

    /** Job: restore: a Pro user signs in, the newest Drive backup is found (none at first), RestoreWorker brings the notes and settings back and the dialer opens. */
    @Test
    fun latestBackupIsRestored() {
        // Both URLs must be set before the activity is built, so the app's Drive and backend
        // clients point at these servers.
        ApiConstants.BASE_URL = backend.start()
        ApiConstants.DRIVE_ROOT_URL = drive.start()
        val app = RuntimeEnvironment.getApplication() as AppClass
        // The notes database outlives each test: the new phone starts with none.
        (app.generatedComponent() as AppComponent).joltNotesDao.get().let { dao -> runBlocking { dao.deleteNotes(dao.getAllNotes()) } }
        // Clears WorkManagerImpl's static instances through reflection, so WorkManager.getInstance
        // builds a new one for this test's application instead of reusing an earlier one.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        // Ann's account on the new phone; she allowed Drive access when she backed up on her old one.
        GoogleSignIn.install()
        // The account already holds the Drive app-data scope, so no consent step runs.
        GoogleAccounts.add("ann@example.com", "Ann", "id-ann", "token-ann").grantedScopes.add("https://www.googleapis.com/auth/drive.appdata")
        // The backend accepts this ID token for the account, and Drive accepts the access token
        // for the same account. The old-phone upload below uses that token, so its file lands in
        // the same account's storage.
        backend.trustGoogleIdToken("id-ann", "ann@example.com", "Ann")
        drive.grantAccess("token-ann", "ann@example.com")
        onValidatedWifi(app)
        // Her Pro subscription is on Play.
        val play = PlayStore.install(app)
        // setPurchase marks the subscription as owned, which the purchase check on the screen
        // turns into ViewUtils.isPro.
        play.addProduct("jolt_pro_monthly", BillingClient.ProductType.SUBS, "Pro", "Pro monthly", 2_990_000)
        play.setPurchase("jolt_pro_monthly")

        // setup() runs the activity through create, start and resume.
        val screen = Robolectric.buildActivity(RestoreBackupActivity::class.java).setup().get()
        waitFor("the purchase check") { ViewUtils.isPro }

        // No backup on Drive yet: the screen says so and offers to skip.
        screen.binding.restore.performClick()
        waitFor("the empty backup list") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(2132084102, "ann@example.com"), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, screen.binding.skip.visibility)

        // A Drive client separate from the app's, built with the same access token and root URL,
        // uploads the zip into appDataFolder the way the old phone's backup would.
        val credential = GoogleCredential.Builder().setTransport(NetHttpTransport())
            .setJsonFactory(GsonFactory.getDefaultInstance()).build().setAccessToken("token-ann")
        Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential).setApplicationName("old phone")
            .setRootUrl(ApiConstants.DRIVE_ROOT_URL).build().files()
            .create(com.google.api.services.drive.model.File().setName("jolt_backup.zip").setParents(listOf("appDataFolder")),
                ByteArrayContent("application/zip", oldPhoneBackup())).execute()
        // Second click: the list now has the uploaded file, and the screen stores its id in
        // selectedBackupId.
        screen.binding.restore.performClick()
        waitFor("the backup found") { screen.selectedBackupId.isNotEmpty() }
        // single() also fails if the account holds anything other than exactly one file.
        assertEquals(drive.files("ann@example.com").single().id, screen.selectedBackupId)
        assertEquals(View.VISIBLE, screen.binding.lastBackupTime.visibility)

        // Third click: starts the restore as the unique work named RESTORE_WORKER.
        screen.binding.restore.performClick()
        // The lambda queries again on each call, because a WorkInfo is a snapshot. It gives null
        // until the work is enqueued.
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("RESTORE_WORKER").get().singleOrNull() }
        // isFinished is also true for FAILED and CANCELLED, so the state is asserted separately.
        waitFor("the restore worker") { work()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, work()!!.state)
        // nextStartedActivity removes each intent as it is read, so polling it discards any
        // activities started before the dialer.
        waitFor("the restore") { shadowOf(app).nextStartedActivity?.component?.className == DialerActivityv2::class.java.name }
        assertEquals(app.getString(R.string.restore_successful), ShadowToast.getTextOfLatestToast())
        val repo = (app.generatedComponent() as AppComponent).joltNotesRepo.get()
        // Dispatchers.IO keeps the database query off the main thread.
        val notes = runBlocking(Dispatchers.IO) { repo.getAllNotesInstantly() }.map { it.note }
        // Compared as sets, so the order the repo returns doesn't matter.
        assertEquals(setOf("Call the plumber", "Buy milk"), notes.toSet())
        assertEquals("<map><string name=\"restored\">yes</string></map>",
            File(app.applicationInfo.dataDir, "shared_prefs/shared_pref.xml").readText())
    }
}
