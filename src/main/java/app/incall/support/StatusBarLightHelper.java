/*
 * Sets the appearance bit selected by mask 8 without touching other bits, and reports the
 * platform's SDK extension version for level 31.
 */
package app.incall.support;

import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

public final class StatusBarLightHelper {
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
