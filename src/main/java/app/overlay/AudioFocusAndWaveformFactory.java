/*
 * Static helpers for an audio focus request builder with focus gain 1, and for a waveform
 * vibration that loops from its first timing until cancelled because its repeat index is 0.
 */
package app.overlay;

import android.media.AudioFocusRequest;
import android.os.VibrationEffect;

public final class AudioFocusAndWaveformFactory {
  public static AudioFocusRequest.Builder newAudioFocusRequestBuilder() {
    return new AudioFocusRequest.Builder(1);
  }
  
  public static VibrationEffect newWaveformEffect(long[] timings) {
    return VibrationEffect.createWaveform(timings, 0);
  }
}
