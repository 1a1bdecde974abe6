/*
 * Builds and launches the trimmer: options go on the shared PlaybackOptions, validate checks them
 * against the trim mode, and createIntent packs the uri and JSON options; start validates first,
 * toIntent does not.
 */
package app.media.time

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.google.gson.Gson
import com.zenvovo.phoneapp.ui.activities.trimmer.ActAudioTrimmer
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer

/**
 * Builds the intent that opens the video trimmer on the given uri; the options travel as JSON in
 * "trim_video_option", which the trimmer reads back with Gson.
 */
open class VideoTrimmerBuilder(val uri: String) {
    val options = PlaybackOptions()
    val playbackOptions get() = options

    /**
     * Subclasses override only this to open another trimmer; extras and validation stay shared.
     */
    protected open val screen: Class<*> get() = ActVideoTrimmer::class.java

    /** Rejects bounds the chosen mode cannot use: min-max needs two positions, min below max. */
    fun validate() {
        when (options.repeatMode) {
            TrimMode.FIXED_DURATION, TrimMode.MIN_DURATION ->
                require(options.positions != null && options.positions.isNotEmpty() && options.positions[0] > 0) { "Invalid duration" }
            TrimMode.MIN_MAX_DURATION ->
                require(options.positions != null && options.positions.size >= 2 && options.positions[0] < options.positions[1]) { "Invalid min-max duration" }
            else -> {}
        }
    }

    fun prepare() = validate()

    fun createIntent(context: Context): Intent = Intent(context, screen)
        .putExtra("trim_video_uri", uri)
        .putExtra("trim_video_option", Gson().toJson(options))

    fun toIntent(context: Context) = createIntent(context)

    fun start(context: Context, launcher: ActivityResultLauncher<Intent>) {
        // Validating first means invalid options throw before any screen opens.
        validate()
        launcher.launch(createIntent(context))
    }
}

/** The same request for the audio trimmer. */
class AudioTrimmerBuilder(uri: String) : VideoTrimmerBuilder(uri) {
    override val screen: Class<*> get() = ActAudioTrimmer::class.java
}
