package app.theme

import com.zenvovo.phoneapp.R

/** Activity styles per accent (JoltPreference.themeSelection index), light and dark. */
object ThemeStyles {
    val lightStyles = intArrayOf(R.style.AppTheme)
    val darkStyles = intArrayOf(R.style.AppTheme)
}
