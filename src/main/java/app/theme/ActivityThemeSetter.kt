/*
 * Applies the app theme directly, skipping the two attribute lookups that the base class does
 * first.
 */
package app.theme

import android.app.Activity
import android.util.TypedValue

class ActivityThemeSetter(activity: Activity) : BaseThemeSetter(activity) {
    public override fun applyTheme() {
        val value = TypedValue()
        setAppTheme(activity.theme, value)
    }
}
