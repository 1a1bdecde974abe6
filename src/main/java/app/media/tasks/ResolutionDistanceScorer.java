/*
 * Scores a codec by the difference in pixel count between the requested frame size and the size
 * CodecUtils reports as supported for the MIME type.
 */
package app.media.tasks;

import android.media.MediaCodecInfo;
import android.util.Size;

public final class ResolutionDistanceScorer implements androidx.media3.transformer.k_2.b_2 {
    public final String mimeType;
    public final int targetWidth;
    public final int targetHeight;

    public ResolutionDistanceScorer(String mimeType, int targetWidth, int targetHeight) {
        this.mimeType = mimeType;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public final int a(MediaCodecInfo mediaCodecInfo) {
        int width = this.targetWidth;
        int height = this.targetHeight;
        Size size = CodecUtils.getSupportedSize(width, height, mediaCodecInfo, this.mimeType);
        // No supported size scores Integer.MAX_VALUE; otherwise a 1920x1080 target reported as
        // 1920x1088 scores 1920x8 = 15,360.
        if (size == null) {
            return Integer.MAX_VALUE;
        }
        return Math.abs((size.getHeight() * size.getWidth()) - (height * width));
    }
}
