/*
 * Creates a single 50-millisecond vibration at the device's default amplitude.
 */
package app.incall.support;

import android.os.VibrationEffect;

public final class VibrationFactory {
    public static VibrationEffect createShortVibration() {
        return VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
