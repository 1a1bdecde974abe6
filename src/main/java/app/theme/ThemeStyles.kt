/*
 * Two parallel arrays indexed by accent; the light and dark arrays hold the same four styles in
 * the same order.
 */
package app.theme

import com.zenvovo.phoneapp.R

/** Activity styles per accent (JoltPreference.themeSelection index), light and dark. */
object ThemeStyles {
    /**
     * Valid indexes are 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
     */
    val lightStyles = intArrayOf(R.style.AppTheme, R.style.AppTheme_Blue, R.style.AppTheme_Green, R.style.AppTheme_Orange)
    val darkStyles = intArrayOf(R.style.AppTheme, R.style.AppTheme_Blue, R.style.AppTheme_Green, R.style.AppTheme_Orange)
}
