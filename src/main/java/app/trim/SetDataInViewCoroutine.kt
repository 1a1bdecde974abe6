/*
 * Loads the audio named by the trim_video_uri extra into ActAudioTrimmer. It resolves the extra to
 * a filesystem path, reads the duration, wires the play button and album art clicks, and starts
 * the player. It then loads metadata, configures the trimmer and shows the controls. Any exception
 * shows the failed_to_fetch_audiodata toast and finishes the activity.
 */
package app.trim

import android.net.Uri
import androidx.core.view.isVisible
import app.dialer.ui.ClickActionListener
import app.dialer.ui.ClickRouteListener
import app.media.time.TimeUtils
import app.util.file.MediaCopier
import utils.logInfo
import utils.showToast
import utils.showView
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.trimmer.ActAudioTrimmer

// ---------------------------------------------------------------------------
// UI Helpers
// ---------------------------------------------------------------------------

internal suspend fun ActAudioTrimmer.setDataInViewCoroutine() {
    // If the extra is missing, Uri.parse throws NullPointerException, which lands in the catch
    // below.
    try {
        // Read intent extra
        sourceUri =
            Uri.parse(extras?.getString("trim_video_uri"))

        videoUri = Uri.parse(extras?.getString("trim_video_uri"))

        logInfo("$TAG Original Path : $videoUri")

        // Resolve real filesystem path
        val realPath = MediaCopier.getPath(videoUri)

        logInfo("$TAG URI : $videoUri")
        logInfo("$TAG Path : $realPath")

        // From here on, videoUri is the parsed filesystem path, not the extra's Uri. sourceUri
        // keeps the original.
        videoUri = Uri.parse(realPath)

        ActAudioTrimmer.setVideoPath(this, realPath)

        logInfo("$TAG VideoUri:: $videoUri")

        binding.progressCircularAudio.isVisible = false

        durationSeconds = TimeUtils.getDurationSeconds(this, videoUri)

        val context = this

        ActAudioTrimmer.getPlayButton(this).setOnClickListener(
            ClickActionListener(context, 2)
        )

        binding.albumArt.setOnClickListener(
            ClickRouteListener(context, 2)
        )

        ActAudioTrimmer.initPlayer(this)

        // Uri.parse never returns null, so this block runs whenever no earlier step has thrown.
        videoUri?.let {
            ActAudioTrimmer.loadMetadata(this, it)
            ActAudioTrimmer.configureTrimmer(this)
            binding.bottomControls.showView()
            binding.albumArt.showView()
        }

    } catch (e: Exception) {
        e.printStackTrace()
        showToast(getString(R.string.failed_to_fetch_audiodata))
        finish()
    }
}
