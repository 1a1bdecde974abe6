/*
 * Single shared holder for a screen size point, created at class load as 0,0 until some caller
 * fills it in.
 */
package app.incall.ui3;

import android.graphics.Point;

public final class ScreenSizeHolder {
    public static final ScreenSizeHolder INSTANCE;
    public Point size;

    static {
        ScreenSizeHolder holder = new ScreenSizeHolder();
        holder.size = new Point();
        INSTANCE = holder;
    }
}
