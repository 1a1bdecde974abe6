/*
 * Predicate that keeps hardware-accelerated codecs for one MIME type. From API 29 it asks the
 * platform directly. Below that, audio codecs always count as software and video codecs are
 * classified by name.
 */
package app.media.tasks;

import android.media.MediaCodecInfo;
import android.os.Build;

import app.base.Predicate;

import app.collect.immutable.MultiMap;

import app.media.common.MimeTypeUtils;

import app.worker.Preconditions;

public final class HardwareAccelerationFilter implements Predicate {
    public final String mimeType;

    public HardwareAccelerationFilter(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public final boolean apply(Object obj) {
        MediaCodecInfo info = (MediaCodecInfo) obj;
        MultiMap<String, MediaCodecInfo> encoders = CodecUtils.encodersByMimeType;
        boolean hardwareAccelerated;
        if (Build.VERSION.SDK_INT >= 29) {
            hardwareAccelerated = info.isHardwareAccelerated();
        } else {
            boolean softwareOnly = true;
            if (Build.VERSION.SDK_INT >= 29) {
                softwareOnly = info.isSoftwareOnly();
            } else if (!MimeTypeUtils.isAudio(this.mimeType)) {
                // Guess from the codec name whether it is a software codec.
                String codecName = Preconditions.toLowerCase(info.getName());
                // A name starting with arc. counts as hardware. Otherwise a name is software when
                // it matches a listed software pattern or has neither an omx. nor a c2. prefix.
                // For example, c2.qti.avc.encoder counts as hardware, while
                // omx.google.h264.encoder counts as software.
                if (codecName.startsWith("arc.") || !(softwareOnly = codecName.startsWith("omx.google.") || codecName.startsWith("omx.ffmpeg.") || ((codecName.startsWith("omx.sec.") && codecName.contains(".sw.")) || codecName.equals("omx.qcom.video.decoder.hevcswvdec") || codecName.startsWith("c2.android.") || codecName.startsWith("c2.google.") || (!codecName.startsWith("omx.") && !codecName.startsWith("c2.")))) || !softwareOnly) {
                    softwareOnly = false;
                }
            }
            // For audio below API 29 softwareOnly stays true, so the result is false.
            hardwareAccelerated = !softwareOnly;
        }
        return hardwareAccelerated;
    }
}
