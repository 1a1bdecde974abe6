/*
 * Sets usage 33 on a vibration attributes builder and returns what setUsage returns.
 */
package app.overlay;

import android.os.VibrationAttributes;

public final class VibrationAttributesUtils {
  public static VibrationAttributes.Builder withUsage(VibrationAttributes.Builder builder) {
    return builder.setUsage(33);
  }
}
