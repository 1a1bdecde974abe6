/*
 * Scores a codec for one MIME type by how far a requested bitrate lies outside the bitrate range
 * that codec supports.
 */
package app.media.tasks;

import android.media.MediaCodecInfo;
import android.util.Range;

public final class BitrateDistanceScorer implements androidx.media3.transformer.k_2.b_2 {
    public final String mimeType;
    public final int targetBitrate;

    public BitrateDistanceScorer(String mimeType, int targetBitrate) {
        this.mimeType = mimeType;
        this.targetBitrate = targetBitrate;
    }

    @Override
    public final int a(MediaCodecInfo mediaCodecInfo) {
        Range<Integer> bitrateRange = CodecUtils.getBitrateRange(mediaCodecInfo, this.mimeType);
        int clampedBitrate = ((Integer) bitrateRange.clamp(Integer.valueOf(this.targetBitrate))).intValue();
        int requested = this.targetBitrate;
        return Math.abs(clampedBitrate - requested);
    }
}
