/*
 * Clears only the appearance bit selected by mask 16 and leaves all other system bar appearance
 * bits unchanged.
 */
package app.incall.support;

import android.view.WindowInsetsController;

public final class NavigationBarAppearance {
    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }
}
