/*
 * A Drawable around a generated letter bitmap. generate fetches the bitmap from ContactsHelper and
 * invalidates; draw stretches the bitmap to the current bounds. Alpha and color filter both go
 * through one shared paint, whose filter flag keeps scaling smooth.
 */
package avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import app.contacts.callbacks.ContactsHelper

/**
 * A round avatar showing the first letter of a name, drawn from the same bitmap the contacts
 * helper makes for the "Letter" style; empty until generate is called.
 */
class LetterAvatar(val context: Context) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private var bitmap: Bitmap? = null

    fun generate(name: String?, seed: String?) {
        bitmap = ContactsHelper.letterAvatar(name, seed)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // A null source rectangle draws the whole bitmap scaled into bounds; before generate,
        // nothing is drawn.
        bitmap?.let { canvas.drawBitmap(it, null, bounds, paint) }
    }

    /**
     * -1 tells layout code there is no intrinsic size until a bitmap exists.
     */
    override fun getIntrinsicWidth(): Int = bitmap?.width ?: -1

    override fun getIntrinsicHeight(): Int = bitmap?.height ?: -1

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
