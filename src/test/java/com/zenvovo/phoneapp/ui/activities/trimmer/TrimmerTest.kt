/*
 * Exercises the audio and video trimmers, the recorder, and the audio player sheet under
 * Robolectric, with media faked through the metadata, extractor and media player shadows. Each
 * media test writes a small placeholder file and registers a duration and a track for the data
 * source the app will open. It then opens the trimmer the way the app does, from the ringtone
 * screen or the contact picker, and builds it from the intent recorded for result. Loading and
 * exporting are awaited with waitFor. Results are read from the finished trimmer's result code and
 * intent, where trimmed_video_path names the exported file for both trimmers.
 */
package com.zenvovo.phoneapp.ui.activities.trimmer

import android.app.Activity
import android.content.Intent
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.view.View
import app.contactpicker.AssignContactContentPicker
import app.contactpicker.AudioPlayerFragment
import app.media.time.TrimMode
import app.media.time.VideoTrimmerBuilder
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.sounds.RingtoneSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TrimmerTest {
    private val app = RuntimeEnvironment.getApplication() as AppClass

    /**
     * Up to 300 rounds of idling the main looper and sleeping 20 ms, about 6 s. It throws
     * AssertionError so JUnit reports a failure rather than an error.
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("not reached")
    }

    /** A one-minute audio file that the media framework can read. */
    private fun song(): File {
        // 256 zero bytes give the file a path and a length. The shadows answer for it by data
        // source, so the bytes only need to exist.
        val file = File(app.filesDir, "song.m4a").apply { writeBytes(ByteArray(256)) }
        // The duration is keyed by a URI parsed from the absolute path, while the track below is
        // keyed by a file URI. A shadow has nothing for a source that does not match how the app
        // opens the file.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(file.absolutePath)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, Uri.fromFile(file), null),
            MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), ByteArray(4096) { it.toByte() })
        return file
    }

    /** Job: audio picked on the ringtone screen opens the audio trimmer (5 to 40 s); a range over 40 s is refused, a shorter one is exported and becomes the ringtone. */
    @Test
    fun audioTrimmedThroughTheRingtoneScreen() {
        val source = song()
        val ringtone = Robolectric.buildActivity(RingtoneSettingActivity::class.java,
            Intent().putExtra("RINGING_TYPE", "RINGING_TYPE_AUDIO")).setup().get()
        ringtone.binding.selectCustomRingtone.performClick()
        val pick = shadowOf(ringtone).nextStartedActivityForResult
        // Picking custom audio starts a GET_CONTENT request for result.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picked file comes back to the screen's onActivityResult under request code 2 (Robolectric's
        // receiveResult on SDK 35 reaches only launcher-registered requests, so the result is handed in as the system does).
        RingtoneSettingActivity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(ringtone, pick.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        // Handing the file in starts the audio trimmer for result. Only its intent is used.
        val trim = shadowOf(ringtone).nextStartedActivityForResult.intent
        assertEquals(ActAudioTrimmer::class.java.name, trim.component!!.className)

        val trimmer = Robolectric.buildActivity(ActAudioTrimmer::class.java, trim).setup().get()
        // 60 s is the registered 60000 ms, and waitFor holds until the trimmer has read it.
        waitFor { trimmer.durationSeconds == 60L }
        // setMaxStartValue sets the range's end and apply redraws with it. At 50 s the range is
        // over 40 s, so save is refused with a toast and the screen stays open.
        trimmer.binding.rangeSeekBar.setMaxStartValue(50f).apply()
        trimmer.binding.saveAudio.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.audio_trimmer_allowed_min_range)))
        assertFalse(trimmer.isFinishing)

        // An end of 30 s brings the range within the limit, so save exports and the trimmer
        // finishes with a result.
        trimmer.binding.rangeSeekBar.setMaxStartValue(30f).apply()
        trimmer.binding.saveAudio.performClick()
        waitFor { trimmer.isFinishing }
        val result = shadowOf(trimmer).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(trimmer).resultCode)
        // The audio trimmer also returns its file under trimmed_video_path, and a non-empty file
        // shows that the export wrote data.
        val trimmed = File(result.getStringExtra("trimmed_video_path")!!)
        assertTrue(trimmed.length() > 0)

        // receiveResult delivers the trimmer's result to the ringtone screen against the trim
        // intent it started. Finishing the screen then exposes the result it set.
        shadowOf(ringtone).receiveResult(trim, Activity.RESULT_OK, result)
        ringtone.finish()
        assertEquals("RINGING_TYPE_AUDIO", shadowOf(ringtone).resultIntent.getStringExtra("RINGING_TYPE"))
        // The ringtone screen passes on the ringing type it was opened with, together with the
        // trimmed file's path.
        assertEquals(trimmed.absolutePath, shadowOf(ringtone).resultIntent.getStringExtra("RINGTONE_PATH"))
    }

    /** Job: the recorder records and stops; its recording plays in the audio player sheet; leaving while recording discards it. */
    @Test
    fun recordStopAndPlay() {
        // The controller is kept so the test can pause the activity later.
        val controller = Robolectric.buildActivity(AudioRecorder::class.java).setup()
        val recorder = controller.get()
        // The record button toggles recording. While recording, the right-hand button is hidden,
        // and stopping shows it again.
        recorder.binding.recordButton.performClick()
        assertTrue(recorder.isRecording)
        assertEquals(View.GONE, recorder.binding.rightButton.visibility)
        recorder.binding.recordButton.performClick()
        assertFalse(recorder.isRecording)
        assertEquals(View.VISIBLE, recorder.binding.rightButton.visibility)
        // After stopping, outputFile names the finished recording, which must exist on disk.
        val recording = recorder.outputFile!!
        assertTrue(recording.exists())

        // Registers a 4000 ms duration with no preparation delay for the recording's path. Without
        // it the player shadow has no media info for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.absolutePath), ShadowMediaPlayer.MediaInfo(4000, 0))
        recorder.binding.rightButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The right-hand button shows the player sheet under the tag audioplayer, and it starts
        // playing.
        val player = recorder.supportFragmentManager.findFragmentByTag("audioplayer") as AudioPlayerFragment
        assertTrue(player.isPlaying)
        // The seek bar's max is the duration in milliseconds, 4000.
        assertEquals(4000, player.requireView().findViewById<android.widget.SeekBar>(R.id.SeekBar).max)
        // Play toggles, so a tap while playing pauses.
        player.requireView().findViewById<View>(R.id.PlayButton).performClick()
        assertFalse(player.isPlaying)
        player.dismiss()
        // Idles so the dismissed sheet is removed before recording starts again.
        shadowOf(Looper.getMainLooper()).idle()

        // A recording under way is thrown away when the screen is left.
        recorder.binding.recordButton.performClick()
        // A new recording creates a new output file, and pausing the screen while it records
        // deletes that file and finishes the screen.
        val second = recorder.outputFile!!
        controller.pause()
        assertFalse(second.exists())
        assertTrue(recorder.isFinishing)
    }

    /** Job: the audio player sheet streams an audio URL and shows its length; a URL that cannot be read gives an error. */
    @Test
    fun audioPlayerStreamsAUrl() {
        // The URL is only a key for the player shadow, and nothing is fetched.
        val url = "http://127.0.0.1:9/tones/bell.mp3"
        // 125000 ms is 2 minutes 5 s, which the sheet shows as 02:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(125_000, 0))
        val host = Robolectric.buildActivity(AudioRecorder::class.java).setup().get()
        // pendingUrl is set before show, so the sheet plays it once its view is created.
        val player = AudioPlayerFragment().apply { pendingUrl = url }
        player.show(host.supportFragmentManager, "audioplayer")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isPlaying)
        assertEquals("02:05", player.currentTextView.text.toString())

        val broken = "http://127.0.0.1:9/tones/missing.mp3"
        // addException makes the player throw when this source is set. The sheet then does not
        // play and shows the error_processing toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken), java.io.IOException("not found"))
        val other = AudioPlayerFragment().apply { pendingUrl = broken }
        other.show(host.supportFragmentManager, "broken")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(other.isPlaying)
        assertEquals(app.getString(R.string.error_processing), ShadowToast.getTextOfLatestToast())
    }

    /** A 90 s video picked for a contact: the video trimmer the picker opens, with the video loaded. */
    private fun videoTrimmer(): ActVideoTrimmer {
        // Built like song, with a 90 s duration and a 320 by 240 AVC track. Here both entries are
        // keyed by URIs parsed from the path.
        val clip = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(256)) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(clip.absolutePath)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "90000")
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, Uri.parse(clip.absolutePath), null),
            MediaFormat.createVideoFormat("video/avc", 320, 240), ByteArray(4096) { it.toByte() })
        // FullscreenImageViewer only hosts the picker, a dialog fragment created for one contact.
        val host = Robolectric.buildActivity(FullscreenImageViewer::class.java).setup().get()
        val picker = AssignContactContentPicker.Factory.create(AssignedContacts(contact_name = "Bob", contact_id = "8"), false)
        picker.show(host.supportFragmentManager, "picker")
        shadowOf(Looper.getMainLooper()).idle()
        // startVideoTrim starts the video trimmer for result on the host activity.
        picker.startVideoTrim(Uri.fromFile(clip))
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(ActVideoTrimmer::class.java.name, intent.component!!.className)

        val trimmer = Robolectric.buildActivity(ActVideoTrimmer::class.java, intent).setup().get()
        // waitFor holds until the trimmer has read the registered 90 s.
        waitFor { trimmer.duration == 90L }
        return trimmer
    }

    /** Job: a video picked for a contact opens the video trimmer (5 to 40 s); a range over 40 s is refused, the kept range is exported as an MP4. */
    @Test
    fun videoTrimmedForAContact() {
        val trimmer = videoTrimmer()
        // On a 90 s video the range starts with its end at 40 s, the limit.
        assertEquals(40L, trimmer.endPositionSec)
        // An end of 60 s exceeds 40 s, so trimming is refused with the max-range toast, formatted
        // with 40.
        trimmer.rangeSeekBar.setMaxStartValue(60f).apply()
        trimmer.binding.trimVideo.performClick()
        assertEquals(app.getString(R.string.video_trimmer_allowed_max_range, 40), ShadowToast.getTextOfLatestToast())
        assertFalse(trimmer.isFinishing)

        // An end of 30 s is within the limit, so the export runs and the trimmer finishes with
        // RESULT_OK.
        trimmer.rangeSeekBar.setMaxStartValue(30f).apply()
        trimmer.binding.trimVideo.performClick()
        waitFor { trimmer.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(trimmer).resultCode)
        assertTrue(File(shadowOf(trimmer).resultIntent.getStringExtra("trimmed_video_path")!!).length() > 0)
    }

    /** Opened in fixed-duration mode for 10 s, the trimmer's range spans those 10 s, not the whole 90 s video. */
    @Test
    fun fixedDurationModeKeepsTheConfiguredLength() {
        val clip = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(256)) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(clip.absolutePath)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "90000")
        // Fixed-duration mode with one position, 10, is set on the builder. Only the duration is
        // registered, since this test reads the range and exports nothing.
        val intent = VideoTrimmerBuilder(Uri.fromFile(clip).toString()).apply {
            playbackOptions.repeatMode = TrimMode.FIXED_DURATION
            playbackOptions.positions = longArrayOf(10)
        }.createIntent(app)
        val trimmer = Robolectric.buildActivity(ActVideoTrimmer::class.java, intent).setup().get()
        waitFor { trimmer.duration == 90L }
        // The selected span is max minus min, so it is 10 wherever the range starts, not 90.
        assertEquals(10f, trimmer.rangeSeekBar.selectedMaxValue.toFloat() - trimmer.rangeSeekBar.selectedMinValue.toFloat())
    }

    /** Job: the cancel in the export's progress dialog stops the export; the trimmer closes with nothing trimmed. */
    @Test
    fun videoExportCancelled() {
        val trimmer = videoTrimmer()
        // Starts the default range's export. The progress dialog's cancel is tapped before the
        // looper runs anything more, and the trimmer finishes with RESULT_CANCELED.
        trimmer.binding.trimVideo.performClick()
        trimmer.progressDialog!!.findViewById<View>(R.id.cancelDialog).performClick()
        assertTrue(trimmer.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(trimmer).resultCode)
    }
}
