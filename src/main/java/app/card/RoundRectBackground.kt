/*
 * The colour goes into an anti-aliased paint at construction; onBoundsChange copies the bounds
 * into rect, and draw fills rect with radius on both axes, so a 200×100 rect with radius 12 gets
 * corners of radius 12.
 */
package app.card

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** A card's background: a rounded rectangle of one colour, with the shadow size its padding allows for. */
class RoundRectBackground(color: Int, var radius: Float, var maxShadowSize: Float) : Drawable() {
    var compatPadding = false
    var cornerOverlap = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val rect = RectF()

    /** Takes [bounds] (or the drawable's own when null) as the rectangle to draw. */
    fun updateBounds(bounds: Rect?) {
        // A null argument falls back to getBounds(), so callers can resync rect without passing
        // bounds.
        rect.set(bounds ?: getBounds())
    }

    override fun onBoundsChange(bounds: Rect) = updateBounds(bounds)

    override fun draw(canvas: Canvas) = canvas.drawRoundRect(rect, radius, radius, paint)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Always reports TRANSLUCENT, even at full alpha with no colour filter.
     */
    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
