/*
 * Draws its bitmap stretched to the drawable's bounds, either plainly or, once a shader is set on
 * paint, through a clamped BitmapShader inside a rounded rectangle. The shader's local matrix is
 * rebuilt on every draw, so the image follows bound changes. The corner radius is given in bitmap
 * pixels and scaled to the bounds.
 */
package app.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap scaled to the bounds with rounded corners of {@link #cornerRadius}; the caller
 * sets the paint's shader to {@link #shader} once the radius is real.
 */
public final class CircularBitmapDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    /**
     * Built once over the whole bitmap; nothing is drawn through it until the caller assigns it to
     * paint.
     */
    public final BitmapShader shader;
    /**
     * Measured in bitmap pixels, not in drawn pixels.
     */
    public float cornerRadius;
    private final Bitmap bitmap;

    public CircularBitmapDrawable(Resources resources, Bitmap bitmap) {
        this.bitmap = bitmap;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        // Without a shader the bitmap is drawn straight into the bounds and cornerRadius is
        // ignored.
        if (paint.getShader() == null) {
            canvas.drawBitmap(bitmap, null, bounds, paint);
            return;
        }
        Matrix matrix = new Matrix();
        // FILL scales width and height independently, so the aspect ratio is not kept.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), bounds, Matrix.ScaleToFit.FILL);
        shader.setLocalMatrix(matrix);
        // A 200 px tall bitmap drawn 100 px tall gives scale 0.5, so cornerRadius 40 becomes 20 px
        // corners. The max with 1 avoids dividing by zero for a zero-height bitmap.
        float scale = bounds.height() / Math.max(1, bitmap.getHeight());
        canvas.drawRoundRect(bounds, cornerRadius * scale, cornerRadius * scale, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the bitmap or alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
