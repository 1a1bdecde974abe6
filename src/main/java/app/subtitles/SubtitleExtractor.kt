/*
 * Holds cue samples and a seek time in public fields that callers may read and set directly.
 * writeToOutput pushes one sample into the track.
 */
package app.subtitles

import androidx.media3.common.C
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.TrackOutput

/** Turns parsed subtitle cues into samples of one text track; samples before a seek are kept for later. */
class SubtitleExtractor(private val trackOutput: TrackOutput) {
    class Sample(@JvmField val timeUs: Long, @JvmField val data: ByteArray)

    @JvmField
    val samples = ArrayList<Sample>()

    /** -9223372036854775807L (C.TIME_UNSET) while no seek is pending. */
    @JvmField
    var seekTimeUs = C.TIME_UNSET

    /**
     * The bytes go first because sampleMetadata closes a sample over data already written. size
     * covers all of them, and offset 0 says the sample ends at the last byte written. Every cue is
     * flagged a key frame with no encryption.
     */
    fun writeToOutput(sample: Sample) {
        val size = sample.data.size
        trackOutput.sampleData(ParsableByteArray(sample.data), size)
        trackOutput.sampleMetadata(sample.timeUs, C.BUFFER_FLAG_KEY_FRAME, size, 0, null)
    }
}
