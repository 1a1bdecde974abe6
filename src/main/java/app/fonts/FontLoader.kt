/*
 * Returns null without loading when no resource id is given; otherwise ResourcesCompat.getFont
 * resolves the font for the given context.
 */
package app.fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads the app's bundled fonts by resource id. */
object FontLoader {
    fun load(fontRes: Int?, context: Context): Typeface? =
        fontRes?.let { ResourcesCompat.getFont(context, it) }
}
