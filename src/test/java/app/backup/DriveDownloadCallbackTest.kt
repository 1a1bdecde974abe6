/*
 * Runs the restore download against a local DriveServer whose URL goes into
 * ApiConstants.DRIVE_ROOT_URL. A real Drive client uploads a small zip into appDataFolder and
 * finds its id by listing that space. The test then awaits DriveDownloadCallback through
 * suspendCancellableCoroutine; the callback resumes the continuation with the file or null. The
 * server is stopped after each test.
 */
package app.backup

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import constants.ApiConstants
import core.AppContextHolder
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.DriveServer
import java.io.File

/** Restore's download: the backup in the Drive app folder comes down to files/jolt_backup.zip; without a Drive client nothing does. */
@RunWith(RobolectricTestRunner::class)
class DriveDownloadCallbackTest {
    private val server = DriveServer()

    @After
    fun stop() = server.stop()

    @Test
    fun backupInTheAppFolderIsDownloadedForRestore() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Set before the download, because the result is expected in this application's filesDir.
        AppContextHolder.application = app
        ApiConstants.DRIVE_ROOT_URL = server.start()
        server.grantAccess("token-ann", "ann@example.com")
        // The client as DriveClientCallback builds it from the granted access token.
        val credential = GoogleCredential.Builder().setTransport(NetHttpTransport())
            .setJsonFactory(GsonFactory.getDefaultInstance()).build().setAccessToken("token-ann")
        val drive = Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
            .setApplicationName("test").setRootUrl(ApiConstants.DRIVE_ROOT_URL).build()
        // The content is only compared byte for byte after the download.
        val zip = byteArrayOf(0x50, 0x4b, 0x03, 0x04, 1, 2, 3)
        val metadata = com.google.api.services.drive.model.File().setName("jolt_backup.zip").setParents(listOf("appDataFolder"))
        drive.files().create(metadata, ByteArrayContent("application/zip", zip)).execute()
        // single() fails unless the app folder holds exactly the one upload.
        val id = drive.files().list().setSpaces("appDataFolder").execute().files.single().id

        val progress = ArrayList<Int>()
        // progress::add collects the percentages the callback reports. The callback is invoked
        // directly with the client, as DriveClientCallback would hand it over.
        val file = suspendCancellableCoroutine<File?> { DriveDownloadCallback(it, id, progress::add).invoke(drive) }!!
        // canonicalFile makes the comparison independent of how the returned path is spelled.
        assertEquals(File(app.filesDir, "jolt_backup.zip"), file.canonicalFile)
        assertArrayEquals(zip, file.readBytes())
        // The last reported progress must be 100, which marks a finished download.
        assertEquals(100, progress.last())

        // Without a Drive client the continuation is resumed with null, so the suspension returns
        // instead of hanging.
        assertNull(suspendCancellableCoroutine<File?> { DriveDownloadCallback(it, id) {}.invoke(null) })
    }
}
