/*
 * Turns on looping for a Ringtone, so playback repeats until it is stopped.
 */
package app.overlay;

import android.media.Ringtone;

public final class RingtoneUtils {
  public static void enableLooping(Ringtone ringtone) {
    ringtone.setLooping(true);
  }
}
