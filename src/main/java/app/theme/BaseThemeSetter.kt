/*
 * Sets an activity's theme from the resource that the appTheme attribute points to. An exception
 * is thrown if the attribute does not resolve.
 */
package app.theme

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue

open class BaseThemeSetter(val activity: Activity) {
    open fun applyTheme() {
        // Resolve the window background attributes before the app theme is applied
        val value = TypedValue()
        val theme: Resources.Theme = activity.theme
        // The same TypedValue is reused, so setAppTheme overwrites these two results and only the
        // appTheme lookup is read.
        theme.resolveAttribute(2130970227, value, true)
        theme.resolveAttribute(2130970225, value, true)
        setAppTheme(theme, value)
    }

    fun setAppTheme(theme: Resources.Theme, value: TypedValue) {
        val resolveAttribute = theme.resolveAttribute(com.zenvovo.phoneapp.R.attr.appTheme, value, true)
        if (!resolveAttribute) {
            // The message includes the attribute's resource name so the missing definition can be
            // found.
            throw Resources.NotFoundException(
                "Cannot set AppTheme. No theme value defined for attribute " + activity.getResources()
                    .getResourceName(com.zenvovo.phoneapp.R.attr.appTheme)
            )
        }
        val resourceId = value.resourceId
        // A resourceId of 0 means the attribute resolved to a plain value rather than a resource,
        // and the theme is then left unchanged.
        if (resourceId != 0) {
            activity.setTheme(resourceId)
        }
    }
}
