package app.helpers2

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** The settings getters and setters of SettingsHelper.kt, under the names their callers use. */
object SettingsHelper {
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences? = context.getPreferences()

    @JvmStatic
    fun preferences(context: Context): SharedPreferences? = context.getPreferences()

    @JvmStatic
    fun isAddNotesEnabled(context: Context): Boolean = context.isShowAddNotesButtons()

    @JvmStatic
    fun isNotesEnabled(context: Context): Boolean = context.isShowAddNotesButtons()

    @JvmStatic
    fun setShowAddNotesButtons(activity: Context, isEnabled: Boolean) =
        app.helpers2.setShowAddNotesButtons(activity, isEnabled)

    @JvmStatic
    fun isMoreOptionsShown(context: Context): Boolean = context.isShowAllButtons()

    @JvmStatic
    fun setShowAllButtons(activity: Context, isEnabled: Boolean) =
        app.helpers2.setShowAllButtons(activity, isEnabled)

    /** Whether every call log row is shown rather than grouped. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean = context.isShowAllLogs()

    @JvmStatic
    fun getAvatarStyle(context: Context): String = context.getContactAvatar()

    @JvmStatic
    fun isCallBubble(context: Context): Boolean = context.isCallBubble()

    @JvmStatic
    fun isCallBubbleEnabled(context: Context): Boolean = context.isCallBubble()

    @JvmStatic
    fun isBlackThemeEnabled(context: Context): Boolean = isUseBlackTheme(context)

    @JvmStatic
    fun isShowOperatorEnabled(context: Context): Boolean = isShowOperator(context)

    @JvmStatic
    fun isFullScreenCalls(context: Context): Boolean = app.helpers2.isFullScreenCalls(context)

    @JvmStatic
    fun isFullScreenCallsEnabled(context: Context): Boolean = app.helpers2.isFullScreenCalls(context)

    @JvmStatic
    fun isCallbackSimEnabled(context: Context): Boolean = isCallbackSimCheck(context)

    @JvmStatic
    fun isCallbackSimCheckEnabled(context: Context): Boolean = isCallbackSimCheck(context)

    /** Whether swiping a list row calls or texts the contact. */
    @JvmStatic
    fun isSwipeActionEnabled(context: Context): Boolean = isSwipeToCallText(context)

    /** Whether the app may read the user's images and videos. */
    @JvmStatic
    fun hasMediaPermission(context: Context): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun hasMediaAccess(context: Context): Boolean = hasMediaPermission(context)

    /** Whether the dialpad's call buttons show the SIM names rather than SIM icons. */
    @JvmStatic
    fun showSimNames(context: Context): Boolean = getPreferences(context)?.getBoolean("show_sim_names", false) ?: false
}
