/*
 * Draws an identicon-style avatar from a SHA-256 digest of the trimmed, lowercased text. One
 * digest byte picks the background colour, and further bytes decide which cells of a 5 by 5 grid
 * hold a translucent white shape and which shape it is. The picture depends only on the digest, so
 * the same text always gives the same avatar.
 */
package app.backup

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import java.security.MessageDigest

class GeometricAvatarDrawable(text: String) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val digest = MessageDigest.getInstance("SHA-256")
        .digest(text.trim().lowercase().toByteArray(Charsets.UTF_8))

    override fun draw(canvas: Canvas) {
        val width: Float = bounds.width().toFloat()
        val height: Float = bounds.height().toFloat()
        val size = minOf(width, height)

        // The byte is read unsigned and taken modulo the palette size, so a byte of 200 picks
        // index 200 % 11 = 2.
        val baseColorIndex = (digest[0].toInt() and 0xFF) % AVATAR_COLORS.size
        paint.color = AVATAR_COLORS[baseColorIndex]
        paint.alpha = 255
        canvas.drawRect(0f, 0f, width, height, paint)

        paint.color = Color.WHITE
        paint.alpha =  (72 * 0.65f).toInt()

        // Cells are sized from the shorter side. On non-square bounds the pattern fills a square
        // at the top-left, while the colour covers everything.
        val gridSize = (size / 5)
        var bitIndex = 1
        for (x in 0 until 5) {
            for (y in 0 until 3) {
                // Only the low bit of digest bytes 1 to 15 is used, one byte for each cell of the
                // left three columns.
                val bit = digest[bitIndex % digest.size].toInt() and 1
                bitIndex++

                if (bit == 1) {
                    drawShape(gridSize, x, y, canvas)
                    // Mirrors the cell across the centre column. For y = 2 the mirror is the same
                    // cell, so centre shapes are drawn twice.
                    drawShape(gridSize, x, (4 - y), canvas)
                }
            }
        }
    }

    /**
     * Here x is the row and y the column. The shape comes from the low two bits of digest[x + y],
     * so a mirrored cell can get a different shape from its source.
     */
    private fun drawShape(blockSize: Float, x: Int, y: Int, canvas: Canvas) {
        val left = y * blockSize
        val top = x * blockSize
        val right = left + blockSize
        val bottom = top + blockSize

        when (digest[(x + y) % digest.size].toInt() and 0x3) {
            0 -> canvas.drawRect(left, top, right, bottom, paint)

            1 -> {
                val path = android.graphics.Path().apply {
                    moveTo(left, bottom)
                    lineTo(right, top)
                    lineTo(right, bottom)
                    close()
                }
                canvas.drawPath(path, paint)
            }

            2 -> canvas.drawCircle(
                left + blockSize / 2,
                top + blockSize / 2,
                blockSize / 2.5f,
                paint
            )

            3 -> canvas.drawRoundRect(left, top, right, bottom, blockSize / 4, blockSize / 4, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE

    companion object {
        private val AVATAR_COLORS = intArrayOf(
            0xFFF44336.toInt(),  // Red
            0xFFE91E63.toInt(),  // Pink
            0xFF9C27B0.toInt(),  // Purple
            0xFF673AB7.toInt(),  // Deep Purple
            0xFF3F51B5.toInt(),  // Indigo
            0xFF2196F3.toInt(),  // Blue
            0xFF03A9F4.toInt(),  // Light Blue
            0xFF009688.toInt(),  // Teal
            0xFF4CAF50.toInt(),  // Green
            0xFFFF9800.toInt(),  // Orange
            0xFF795548.toInt()   // Brown
        )
    }
}
