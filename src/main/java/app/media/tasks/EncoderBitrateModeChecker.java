/*
 * Two unrelated roles in one class. As a codec scorer, target is a MIME type and value a bitrate
 * mode, and a codec passes only if its encoder supports that mode. As an event callback, target is
 * a player update and value is passed on to each listener.
 */
package app.media.tasks;

import android.media.MediaCodecInfo;

import app.callbacks.PlayerUpdate;

import app.collect.immutable.MultiMap;

import app.events.EventDispatcher;

public final class EncoderBitrateModeChecker implements androidx.media3.transformer.k_2.b_2, EventDispatcher.Callback {
    public final int value;
    public final Object target;

    public EncoderBitrateModeChecker(Object target, int value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        PlayerUpdate update = (PlayerUpdate) this.target;
        com.google.android.exoplayer2.w_2.c_2 listener = (com.google.android.exoplayer2.w_2.c_2) obj;
        int unused = com.google.android.exoplayer2.k_2.m0;
        com.google.android.exoplayer2.E_2 state = update.state;
        listener.Y(this.value);
    }

    @Override
    public final int a(MediaCodecInfo mediaCodecInfo) {
        String mimeType = (String) this.target;
        MultiMap<String, MediaCodecInfo> encoders = CodecUtils.encodersByMimeType;
        MediaCodecInfo.EncoderCapabilities encoderCapabilities =
                mediaCodecInfo.getCapabilitiesForType(mimeType).getEncoderCapabilities();
        encoderCapabilities.getClass();
        return encoderCapabilities.isBitrateModeSupported(this.value) ? 0 : Integer.MAX_VALUE;
    }
}
