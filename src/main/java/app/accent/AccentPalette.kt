/*
 * Two parallel arrays of resource ids. They must keep the same length and order, because one index
 * reads both the colour and the name.
 */
package app.accent

import com.zenvovo.phoneapp.R

/**
 * Swatch colour and name of each accent, in the order of ThemeStyles' styles: an AccentColor's
 * index picks the entry here and the activity style there.
 */
object AccentPalette {
    val colors = intArrayOf(R.color.accentColor, R.color.accent_blue, R.color.accent_green, R.color.accent_orange)
    val names = intArrayOf(R.string.accent_default, R.string.accent_blue, R.string.accent_green, R.string.accent_orange)
}
