/*
 * Clears only the appearance bit selected by mask 8 and leaves other system bar appearance bits
 * unchanged.
 */
package app.incall.support;

import android.view.WindowInsetsController;

public final class StatusBarDarkHelper {
    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }
}
