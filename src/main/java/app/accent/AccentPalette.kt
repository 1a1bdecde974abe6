package app.accent

import com.zenvovo.phoneapp.R

/**
 * Swatch colour and name of each accent, in the order of ThemeStyles' styles: an AccentColor's
 * index picks the entry here and the activity style there.
 */
object AccentPalette {
    val colors = intArrayOf(R.color.accentColor)
    val names = intArrayOf(R.string.accent_default)
}
