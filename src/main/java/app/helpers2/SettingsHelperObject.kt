/*
 * A @JvmStatic facade over this package's Context extensions and top-level setting functions,
 * giving several caller-facing names to each setting. Every preference getter goes through
 * getPreferences and falls back to its default when the preferences are null, as well as when the
 * key is missing. getRedialDelay and getRedialLimit read the raw value from the all map and parse
 * its text, so a stored "10" and a stored 10 both give 10000 ms. An unparsable value gives the
 * default.
 */
package app.helpers2

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** The settings getters and setters of SettingsHelper.kt, under the names their callers use. */
object SettingsHelper {
    /**
     * Nullable result: when it is null, every getter below returns its default instead of
     * throwing.
     */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences? = context.getPreferences()

    /**
     * Second name for getPreferences, with the same result.
     */
    @JvmStatic
    fun preferences(context: Context): SharedPreferences? = context.getPreferences()

    /**
     * This and isNotesEnabled read the same add-notes setting.
     */
    @JvmStatic
    fun isAddNotesEnabled(context: Context): Boolean = context.isShowAddNotesButtons()

    @JvmStatic
    fun isNotesEnabled(context: Context): Boolean = context.isShowAddNotesButtons()

    /**
     * Qualified with the package so the call reaches the top-level setter; unqualified, it would
     * resolve to this member and recurse forever.
     */
    @JvmStatic
    fun setShowAddNotesButtons(activity: Context, isEnabled: Boolean) =
        app.helpers2.setShowAddNotesButtons(activity, isEnabled)

    @JvmStatic
    fun isMoreOptionsShown(context: Context): Boolean = context.isShowAllButtons()

    /**
     * Package-qualified for the same reason as setShowAddNotesButtons.
     */
    @JvmStatic
    fun setShowAllButtons(activity: Context, isEnabled: Boolean) =
        app.helpers2.setShowAllButtons(activity, isEnabled)

    /** Whether every call log row is shown rather than grouped. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean = context.isShowAllLogs()

    /**
     * Same value as getWelneDex below.
     */
    @JvmStatic
    fun getAvatarStyle(context: Context): String = context.getContactAvatar()

    /** The avatar style, as the avatar picker's rows compare it. */
    @JvmStatic
    fun getWelneDex(context: Context): String = context.getContactAvatar()

    /** Full-screen calls hide the status and navigation bars on the call screen. */
    @JvmStatic
    fun isImmersiveMode(context: Context): Boolean = app.helpers2.isFullScreenCalls(context)

    /**
     * isCallBubble and isCallBubbleEnabled are two names for one check.
     */
    @JvmStatic
    fun isCallBubble(context: Context): Boolean = context.isCallBubble()

    @JvmStatic
    fun isCallBubbleEnabled(context: Context): Boolean = context.isCallBubble()

    @JvmStatic
    fun isBlackThemeEnabled(context: Context): Boolean = isUseBlackTheme(context)

    @JvmStatic
    fun isShowOperatorEnabled(context: Context): Boolean = isShowOperator(context)

    /**
     * One of three names for the package's full-screen check, with isImmersiveMode and
     * isFullScreenCallsEnabled.
     */
    @JvmStatic
    fun isFullScreenCalls(context: Context): Boolean = app.helpers2.isFullScreenCalls(context)

    @JvmStatic
    fun isFullScreenCallsEnabled(context: Context): Boolean = app.helpers2.isFullScreenCalls(context)

    /**
     * Two names, with isCallbackSimCheckEnabled, for isCallbackSimCheck.
     */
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
        // From Android 13 (TIRAMISU), media reads need per-type permissions, and only the images
        // one is checked. Older releases check the storage read permission.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        // Only checks the current grant; nothing here asks the user for it.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun hasMediaAccess(context: Context): Boolean = hasMediaPermission(context)

    /** Whether the dialpad's call buttons show the SIM names rather than SIM icons. */
    @JvmStatic
    fun showSimNames(context: Context): Boolean = getPreferences(context)?.getBoolean("show_sim_names", false) ?: false

    /** The auto redial switch of AutoRedialSetting. */
    @JvmStatic
    fun isAutoRedialEnabled(context: Context): Boolean =
        getPreferences(context)?.getBoolean(context.getString(com.zenvovo.phoneapp.R.string.pref_key_auto_redial), false) ?: false

    /** The seconds auto redial waits before dialling again, as stored by the auto-redial screen. */
    @JvmStatic
    fun getDialAfter(context: Context): String =
        getPreferences(context)?.getString(context.getString(com.zenvovo.phoneapp.R.string.pref_key_dial_after), "5") ?: "5"

    /**
     * Puts the value into the resource's format argument unchanged, e.g. "5" from getDialAfter.
     */
    @JvmStatic
    fun getDialAfterSummary(context: Context, value: String): String =
        context.getString(com.zenvovo.phoneapp.R.string.pref_auto_redial_setting_valid, value)

    /** When auto redial stops: one of the pref_stop_after_*_val values; empty stops on ringing. */
    @JvmStatic
    fun getStopAfter(context: Context): String =
        getPreferences(context)?.getString(context.getString(com.zenvovo.phoneapp.R.string.pref_key_stop_after), "") ?: ""

    /**
     * getRedialNumber and getAutoRedialDelay both return getDialAfter's string, "5" when unset,
     * not the milliseconds of getRedialDelay.
     */
    @JvmStatic
    fun getRedialNumber(context: Context): String = getDialAfter(context)

    @JvmStatic
    fun getAutoRedialDelay(context: Context): String = getDialAfter(context)

    /**
     * Both format names lead to getDialAfterSummary.
     */
    @JvmStatic
    fun formatRedialNumber(context: Context, value: String): String = getDialAfterSummary(context, value)

    @JvmStatic
    fun formatAutoRedialDelay(context: Context, value: String): String = getDialAfterSummary(context, value)

    /** AutoRedialSetting's "Dial after" value in seconds, as milliseconds (5 s when unset). */
    @JvmStatic
    fun getRedialDelay(context: Context): Int =
        (getPreferences(context)?.all?.get(context.getString(com.zenvovo.phoneapp.R.string.pref_key_dial_after))
            ?.toString()?.toIntOrNull() ?: 5) * 1000

    /** AutoRedialSetting's "Stop after" value: how many redials one number gets (3 when unset). */
    @JvmStatic
    fun getRedialLimit(context: Context): Int =
        getPreferences(context)?.all?.get(context.getString(com.zenvovo.phoneapp.R.string.pref_key_stop_after))
            ?.toString()?.toIntOrNull() ?: 3
    /** Voicemail activated with its carrier code stays on until the deactivation code is dialled. */
    fun isVoicemailLocked(context: Context): Boolean =
        getPreferences(context)?.getBoolean(context.getString(com.zenvovo.phoneapp.R.string.voicemail_enabled_key), false) ?: false
}
