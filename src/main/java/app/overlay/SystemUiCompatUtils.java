/*
 * Static helpers that create a vibration attributes builder and set system bar appearance flags on
 * a WindowInsetsController.
 */
package app.overlay;

import android.os.VibrationAttributes;
import android.view.WindowInsetsController;

public final class SystemUiCompatUtils {
  public static VibrationAttributes.Builder newVibrationAttributesBuilder() {
    return new VibrationAttributes.Builder();
  }
  
  public static void clearSystemBarsAppearance(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(0, 0);
  }
  
  public static void setSystemBarsAppearance(WindowInsetsController controller, int flags) {
    // Only bits inside mask 16 change, so flags 24 sets just bit 16 and leaves all other
    // appearance bits as they were.
    controller.setSystemBarsAppearance(flags, 16);
  }
}
