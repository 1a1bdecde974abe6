/*
 * Static letter-tile colours: init fills the palette on its first call and keeps it afterwards,
 * and letters are drawn white unless letterColor is reassigned.
 */
package app.photos;

import android.content.Context;
import android.graphics.Color;

/**
 * Colours of the letter tiles drawn for callers without a photo, read once.
 */
public final class ContactPhotoHelper {
    public static int[] tileColors;
    public static int letterColor = Color.WHITE;

    public static void init(Context context) {
        // tileColors stays null until init runs, so init must be called before the palette is
        // read.
        if (tileColors == null) {
            tileColors = new int[]{0xFFDB4437, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5,
                    0xFF4285F4, 0xFF039BE5, 0xFF0097A7, 0xFF009688, 0xFF0F9D58, 0xFF689F38,
                    0xFFEF6C00, 0xFFFF5722, 0xFF757575};
        }
    }
}
