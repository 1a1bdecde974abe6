/*
 * Shrinks a text view's font so its text fits the view's width, within a given pixel range.
 */
package app.incall.ui3;

import android.graphics.Outline;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

public final class TextSizeUtils {
    static {
        new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        };
    }

    /**
     * Both size arguments are pixel sizes. A width of 300 with text measuring 400 at size 40 gives
     * ratio 0.75 and size 30, raised to the minimum if that is larger. A view not yet laid out has
     * width 0 and is left alone. Empty text measures 0, so the ratio is infinite and the size
     * stays at the maximum.
     */
    public static void fitTextSize(TextView tv, int maxTextSizeIdx, int minTextSizeIdx) {
        final Paint paint = tv.getPaint();
        final int nameWidth = tv.getWidth();
        if (nameWidth == 0) {
            return;
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSizeIdx);
        final float ratio = nameWidth / paint.measureText(tv.getText().toString());
        if (ratio <= 1.0f) {
            final float newTextScale = Math.max(minTextSizeIdx, maxTextSizeIdx * ratio);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextScale);
        }
    }
}
