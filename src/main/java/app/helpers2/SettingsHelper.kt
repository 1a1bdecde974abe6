/*
 * Reads and writes user settings in the default SharedPreferences. Every getter falls back to a
 * fixed literal or a string resource when the key is absent or preferences are unavailable, so
 * callers always get a non-null value. The two setters log an analytics event first and then write
 * through PreferenceWriter. Some keys come from string resources and others are literals, so a key
 * must be spelled identically wherever it is read and written.
 */
package app.helpers2

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.backup.PreferenceWriter
import com.zenvovo.phoneapp.R
import utils.AnalyticsEvent
import utils.ViewUtils

/**
 * The result is typed nullable, so each caller supplies its own default with ?:.
 */
fun android.content.Context.getPreferences(): SharedPreferences? =
    PreferenceManager.getDefaultSharedPreferences(this)

/**
 * The resource default serves both as the missing-key value and as the value when preferences are
 * null.
 */
fun getDisplayName(context: Context): String {
    with(context) {
        val defaultName = resources.getString(R.string.default_name)
        return getPreferences()?.getString(
            getString(R.string.display_name_key),
            defaultName
        ) ?: defaultName
    }
}

/**
 * The default is the show_pic string, which getLabelForValue maps to default_caller_label.
 */
fun getCallerLabel(context: Context): String {
    with(context) {
        val defaultLabel = resources.getString(R.string.show_pic)
        return getPreferences()?.getString(
            getString(R.string.caller_label_key),
            defaultLabel
        ) ?: defaultLabel
    }
}

fun isCallerFlagEnabled(context: Context): Boolean {
    with(context) {
        return getPreferences()?.getBoolean(getString(R.string.caller_flag_key), false) ?: false
    }
}

fun isShowOperator(context: Context): Boolean {
    with(context) {
        return getPreferences()?.getBoolean("show_operator", false) ?: false
    }
}

/**
 * This flag defaults to true, unlike most boolean settings here.
 */
fun isCallbackSimCheck(context: Context): Boolean {
    with(context) {
        return getPreferences()?.getBoolean("callback_sim_check", true) ?: true
    }
}

fun isFullScreenCalls(context: Context): Boolean {
    with(context) {
        return getPreferences()?.getBoolean("full_screen_calls", false) ?: false
    }
}

fun isSwipeToCallText(context: Context): Boolean {
    with(context) {
        return getPreferences()?.getBoolean("swipe_to_call_text", true) ?: true
    }
}

fun android.content.Context.isShowAddNotesButtons(): Boolean =
    getPreferences()?.getBoolean("show_add_notes_buttons", true) ?: true

fun setShowAddNotesButtons(activity: Context, isEnabled: Boolean) {
    // The event name encodes the new value; for example, enabling logs SHOW_ADD_NOTES_BTN_true.
    val event = if (isEnabled) "SHOW_ADD_NOTES_BTN_true" else "SHOW_ADD_NOTES_BTN_false"
    ViewUtils.logEvent(AnalyticsEvent(event))
    with(activity) {
        // If preferences are null, nothing is stored, although the event has already been logged.
        getPreferences()?.let {
            PreferenceWriter.putPreferenceValue(it, "show_add_notes_buttons", isEnabled)
        }
    }
}

fun android.content.Context.isShowAllButtons(): Boolean =
    getPreferences()?.getBoolean("show_all_buttons", true) ?: true

fun setShowAllButtons(activity: Context, isEnabled: Boolean) {
    val event = if (isEnabled) "CALL_BTN_SHOW_ALL_true" else "CALL_BTN_SHOW_ALL_false"
    ViewUtils.logEvent(AnalyticsEvent(event))
    with(activity) {
        getPreferences()?.let {
            PreferenceWriter.putPreferenceValue(it, "show_all_buttons", isEnabled)
        }
    }
}

fun android.content.Context.isShowAllLogs(): Boolean =
    getPreferences()?.getBoolean("show_all_logs", false) ?: false

fun android.content.Context.getContactAvatar(): String =
    getPreferences()?.getString("contact_avatar", "Letter") ?: "Letter"

/**
 * Blur is stored as a string and parsed to Float. toFloat throws NumberFormatException if the
 * stored text or the blurry resource is not numeric.
 */
fun android.content.Context.getCallScreenBlur(): Float {
    val defaultBlur = resources.getString(R.string.blurry)
    return (getPreferences()?.getString("call_screen_blur", defaultBlur)
        ?: defaultBlur).toFloat()
}

fun android.content.Context.isCallBubble(): Boolean =
    getPreferences()?.getBoolean("call_bubble", false) ?: false

fun isUsePhoneGallery(context: Context): Boolean {
    with(context) {
        return getPreferences()?.getBoolean("use_phone_gallery", false) ?: false
    }
}

fun isUseBlackTheme(context: Context): Boolean {
    with(context) {
        return getPreferences()?.getBoolean("use_black_theme", false) ?: false
    }
}

/**
 * Maps a stored caller-label value to its display text by comparing it with resource strings at
 * runtime. Branches are tried in order and the first match wins. Any unrecognized value gets
 * caller_label_fallback.
 */
fun getLabelForValue(context: Context, value: String): String =
    when (value) {
        context.getString(R.string.show_caller_flag) -> {
            context.getString(R.string.flag_on_top)
        }
        context.getString(R.string.show_without_pic) -> {
            context.getString(R.string.keep_alphabet_icon)
        }
        context.getString(R.string.show_pic) -> {
            context.getString(R.string.default_caller_label)
        }
        else -> {
            context.getString(R.string.caller_label_fallback)
        }
    }
