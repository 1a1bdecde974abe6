/*
 * Wraps the default SharedPreferences in typed getters and setters, each bound to one key with its
 * own default. Many members are aliases that read the same key, so callers using different names
 * share one value. Every write goes through edit() and apply(), which updates memory at once and
 * disk in the background. Object values are kept as Gson JSON through updateValue and read back
 * with getValue. For those keys a null value removes the key instead of storing anything. A few
 * members read the permission state, the ringer mode or resources instead of preferences.
 */
package com.zenvovo.phoneapp.utils.jolthelpers

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.media.AudioManager
import androidx.preference.PreferenceManager
import app.accent.AccentColor
import app.models.UserData
import com.zenvovo.phoneapp.R
import com.google.gson.Gson
import navigation.asBottomNavMenuType
import com.zenvovo.phoneapp.data.model.SpeedDial

/**
 * The app's settings store: the default shared preferences, read and written by key, with Gson
 * for the values kept as JSON.
 */
class JoltPreference @JvmOverloads constructor(val context: Context, val gson: Gson = Gson()) {

    /**
     * Fetched once at construction. Every alias below returns this same instance, so a listener
     * registered through any of them sees every write.
     */
    val inner: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * These aliases hold no state of their own; they exist only so callers can use different
     * names.
     */
    val prefs: SharedPreferences get() = inner
    val sharedPreferences: SharedPreferences get() = inner
    val sharedPrefs: SharedPreferences get() = inner
    val preferences: SharedPreferences get() = inner
    val instance: SharedPreferences get() = inner

    /**
     * If a key holds a value of another type, the platform's getters throw ClassCastException.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = inner.getBoolean(key, defaultValue)

    fun getString(key: String, defaultValue: String?): String? = inner.getString(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = inner.getInt(key, defaultValue)

    /**
     * apply() returns before the disk write, so no result or failure reaches the caller.
     */
    fun putBoolean(key: String, value: Boolean) {
        inner.edit().putBoolean(key, value).apply()
    }

    /** Calls taken since the last after-call ad; the ad code raises and resets it. */
    @get:JvmName("callCount")
    var callCount: Int
        get() = inner.getInt("call_count", 0)
        set(value) = inner.edit().putInt("call_count", value).apply()

    /**
     * The property's JVM getter is renamed to callCount so that this Java-style getCallCount()
     * does not clash with it.
     */
    fun getCallCount(): Int = callCount

    /** Calls counted toward the next after-call ad (the count the call service raises and the ad resets). */
    fun getAdCount(): Int = callCount

    /** The CallLog type the recents are filtered to (FILTER_CALLS); -1 for all calls. */
    fun getCallTypeFilter(): Int = inner.getInt("FILTER_CALLS", -1)

    /** The chosen font id; empty for the system font. */
    var appFont: String
        get() = inner.getString("app_font", "") ?: ""
        set(value) = inner.edit().putString("app_font", value).apply()

    /** "PERFORMANCE_AUTO" until the user picks another mode on the performance screen. */
    @get:JvmName("performanceMode")
    val performanceMode: String get() = inner.getString("APP_PERFORMANCE", "PERFORMANCE_AUTO") ?: "PERFORMANCE_AUTO"

    /**
     * This uses the same rename as getCallCount: the property's JVM getter is performanceMode,
     * which leaves this name free.
     */
    fun getPerformanceMode(): String = performanceMode

    /** When the subscription was last checked with the store (ms); written after each purchase check. */
    fun updateLastCheckedSubscriptionTime(time: Long) {
        // The value is stored as a long, so it must be read back with getLong.
        inner.edit().putLong("LAST_CHECKED_SUBSCRIPTION_TIME", time).apply()
    }

    /** The recents list style, "RECENT_STYLE_DEFAULT" until the user picks another. */
    fun recentListStyle(): String =
        inner.getString("RECENT_LIST_STYLE", "RECENT_STYLE_DEFAULT") ?: "RECENT_STYLE_DEFAULT"

    /**
     * All four style readers return the single RECENT_LIST_STYLE value, so the list and search
     * styles follow the recents choice.
     */
    fun getRecentStyle(): String = recentListStyle()

    @get:JvmName("recentStyle")
    val recentStyle: String get() = recentListStyle()

    fun getListStyle(): String = recentListStyle()

    fun searchStyle(): String = recentListStyle()

    /** The font family of dialled digits and numbers, or null for the layouts' own. */
    fun getDigitTypeFace(): Typeface? = inner.getString("DIGIT_TYPEFACE", null)?.let { Typeface.create(it, Typeface.NORMAL) }

    /** How recent calls are grouped: "GRP_BY_DATE" (the default), "GRP_BY_CONTACTS" or "GRP_BY_NONE". */
    fun setGroupCallsBy(value: String) {
        // Any string is stored as given.
        inner.edit().putString("RECENT_CALLS_GRP_BY", value).apply()
    }

    /** How an incoming call is shown: "DISPLAY_FULL_SCREEN" (the default) or "DISPLAY_BANNER". */
    @get:JvmName("callStyle")
    val callStyle: String
        get() = inner.getString("display_call_style", "DISPLAY_FULL_SCREEN") ?: "DISPLAY_FULL_SCREEN"

    fun getDisplayCallAs(): String = callStyle

    /** The shown name of [callStyle]. */
    fun getDisplayCallAsSummary(): String =
        context.getString(if (callStyle == "DISPLAY_BANNER") R.string.display_as_banner else R.string.display_as_full_screen)

    /** Whether calls show the call-screen backgrounds ("BACKGROUND_ENABLED", on until turned off in a call). */
    fun isCallBackgroundEnabled(): Boolean = inner.getBoolean("BACKGROUND_ENABLED", true)

    fun isBackgroundEnabled(): Boolean = isCallBackgroundEnabled()

    /** Whether the camera permission (the flash of flash alerts) is still to be granted. */
    fun needsCameraPermission(): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED

    /** A stored purchase token marks the user as Pro. */
    val isProUser: Boolean get() = !inner.getString("is_user_purchased", "").isNullOrEmpty()

    /** Pro-only settings (flash alerts) stay locked without a purchase. */
    fun isLocked(): Boolean = !isProUser

    /** The signed-in user's session, kept as JSON; null when signed out. */
    @get:JvmName("userData")
    val userData: UserData? get() = getValue<UserData>("user_data")

    fun getUserData(): UserData? = userData

    fun setUserData(data: UserData?) {
        // Null removes the key instead of storing JSON null, so getValue returns null through its
        // missing-key path.
        if (data == null) inner.edit().remove("user_data").apply() else updateValue("user_data", data)
    }

    /** The signed-in user's id as text, or null when signed out. */
    fun getUserId(): String? = userData?.user?.id?.toString()

    fun setLoggedIn(loggedIn: Boolean) {
        inner.edit().putBoolean("logged_in", loggedIn).apply()
    }

    /** The speed-dial slots 1 to 9, kept as JSON under "speed_dial"; empty slots until assigned. */
    @get:JvmName("speedDials")
    val speedDials: ArrayList<SpeedDial>
        get() {
            val json = inner.getString("speed_dial", null)
            // Unparsable JSON is caught and treated like no saved list, so a corrupt value falls
            // back to the defaults instead of throwing.
            val saved: Array<SpeedDial>? = json?.let { runCatching { gson.fromJson(it, Array<SpeedDial>::class.java) }.getOrNull() }
            // With nothing saved, the result is SpeedDial(1) through SpeedDial(9). A new list is
            // built on every read, so edits to it are not kept until setSpeedDial stores them.
            return saved?.toCollection(ArrayList()) ?: (1..9).mapTo(ArrayList()) { SpeedDial(it) }
        }

    fun getSpeedDials(): ArrayList<SpeedDial> = speedDials

    /** Stores the speed-dial list given as JSON. */
    fun setSpeedDial(json: String) {
        // The JSON is stored unchecked. A malformed value only surfaces on the next read, as the
        // nine default slots.
        inner.edit().putString("speed_dial", json).apply()
    }

    /** The chosen accent, stored as its palette index under key_theme_index; the first until one is chosen. */
    @get:JvmName("accent")
    val accent: AccentColor
        get() = AccentColor.of(inner.getInt(context.getString(R.string.key_theme_index), 0))

    fun getAccent(): AccentColor = accent

    /** The colour resource of the chosen accent. */
    fun accentColorRes(): Int = app.accent.AccentPalette.colors.getOrElse(accent.index) { R.color.accentColor }

    /** The theme styles follow the accent choice. */
    val themeSelection: AccentColor get() = accent

    /** Whether the in-call "remind me" button is shown; on until the user turns it off. */
    @get:JvmName("remindMeEnabled")
    val isRemindMeEnabled: Boolean get() = inner.getBoolean("SHOW_REMIND_ME", true)

    /**
     * This function and the property share a name. That works because the property's JVM getter is
     * renamed to remindMeEnabled.
     */
    fun isRemindMeEnabled(): Boolean = isRemindMeEnabled

    /** Whether the incoming-call screen shows its info line; on until the user turns it off. */
    fun isInfoVisible(): Boolean = inner.getBoolean("SHOW_INFO", true)

    fun isRemindEnabled(): Boolean = isRemindMeEnabled

    /**
     * Reads through isRemindMeEnabled and writes the same SHOW_REMIND_ME key, so the property,
     * isRemindMeEnabled() and isRemindEnabled() stay in step.
     */
    var showRemindMeButton: Boolean
        get() = isRemindMeEnabled
        set(value) { inner.edit().putBoolean("SHOW_REMIND_ME", value).apply() }

    /**
     * Whether calls ring through the phone's own ringer ("APP_RINGER" is "RINGER_SYSTEM", the
     * default) rather than the app's ("RINGER_JOLT"); then the app's audio and video ringtones do
     * not play, and video call screens ring with the system ringtone.
     */
    val isSystemRinger: Boolean get() = (inner.getString("APP_RINGER", "RINGER_SYSTEM") ?: "RINGER_SYSTEM") == "RINGER_SYSTEM"

    /**
     * This and the three functions below are the same RINGER_SYSTEM test under different names.
     */
    val isEnabled: Boolean get() = isSystemRinger

    fun useSystemSoundSettings(): Boolean = isSystemRinger

    fun useSystemRingtoneForVideo(): Boolean = isSystemRinger

    fun shouldShowRingtoneIssue(): Boolean = isSystemRinger

    /** Whether the phone's ringer mode (silent or vibrate) keeps calls from ringing out loud. */
    fun isRingerSilent(): Boolean = context.getSystemService(AudioManager::class.java).ringerMode != AudioManager.RINGER_MODE_NORMAL

    /** Stores the value as JSON under the key. */
    fun updateValue(key: String, value: Any?) {
        // Gson turns null into the text null. The nullable setters remove their key instead, so
        // reads of those keys skip parsing.
        inner.edit().putString(key, gson.toJson(value)).apply()
    }

    /** The JSON value stored under the key, or null when there is none. */
    inline fun <reified T> getValue(key: String): T? {
        // A missing key returns null before Gson is reached.
        val json = inner.getString(key, null) ?: return null
        // T::class.java drops type arguments, so lists are read as arrays such as Array<TabItem>.
        // Unlike the speedDials read, malformed JSON here throws.
        return gson.fromJson(json, T::class.java)
    }

    /** The last Play Integrity verdict the web service returned, kept as JSON. */
    var integrityData: app.integrity.model.IntegrityData?
        get() = getValue("INTEGRITY_DATA")
        set(value) = updateValue("INTEGRITY_DATA", value)

    /** The Google account data from the last sign-in, kept as JSON until registration; null clears it. */
    fun setTempGoogleData(data: com.zenvovo.phoneapp.data.model.TempGoogleData?) {
        if (data == null) inner.edit().remove("TEMP_GOOGLE_DATA").apply() else updateValue("TEMP_GOOGLE_DATA", data)
    }

    // ---- the call-status account (CallStatusIntro and its sign-in listener) ----

    /** The number the call-status account is signed in with, or null when signed out. */
    var phoneNumber: String?
        get() = inner.getString("ACCOUNT_PHONE", null)
        set(value) { inner.edit().putString("ACCOUNT_PHONE", value).apply() }

    /**
     * The flag set by setLoggedIn. setLoggedInNumber keeps it in step with the stored number.
     */
    fun isLoggedIn(): Boolean = inner.getBoolean("logged_in", false)

    fun getLoggedInNumber(): String? = phoneNumber

    /** A null or empty number signs the account out. */
    fun setLoggedInNumber(number: String?) {
        phoneNumber = number
        // The number is written first, then the flag, in two separate commits. An empty number
        // logs out; any non-empty number sets logged_in to true.
        setLoggedIn(!number.isNullOrEmpty())
    }

    fun saveAccountPhone(number: String?) = setLoggedInNumber(number)

    fun savePhoneNumber(number: String?) = setLoggedInNumber(number)

    /** The token the server gave for changing this account's call status. */
    var callStatusToken: String?
        get() = inner.getString("CALL_STATUS_TOKEN", null)
        set(value) { inner.edit().putString("CALL_STATUS_TOKEN", value).apply() }

    fun saveCallStatusToken(token: String?) {
        callStatusToken = token
    }
    /** The referral the app was installed through (code and install/click times); null clears it. */
    fun saveReferralInfo(info: com.zenvovo.phoneapp.data.model.ReferralInfo?) {
        if (info == null) inner.edit().remove("REFERRAL_INFO").apply() else updateValue("REFERRAL_INFO", info)
    }

    fun getReferralInfo(): com.zenvovo.phoneapp.data.model.ReferralInfo? = getValue("REFERRAL_INFO")
    // ---- bottom-navigation tabs ("TABS" JSON list, "DEFAULT_TAB" type, "TAB_STYLE" label mode) ----

    val defaultTab: Int get() = 1
    /**
     * These are fixed at 1 and read nothing. The stored tab is kept under DEFAULT_TAB and read by
     * getSelectedTab.
     */
    val defaultTabIndex: Int get() = defaultTab
    val defaultTabFallback: Int get() = defaultTab
    /**
     * Also a fixed 1, with no preference key behind it.
     */
    val defaultStyle: Int get() = 1
    val tabStyleFallback: Int get() = defaultStyle

    /**
     * A missing key falls back to the built-in defaults. Each call returns a fresh mutable copy,
     * so edits only persist through saveTabs.
     */
    fun getTabs(): MutableList<tabs.model.TabItem> =
        getValue<Array<tabs.model.TabItem>>("TABS")?.toMutableList() ?: tabs.model.TabItem.defaults().toMutableList()

    fun tabItems(): List<tabs.model.TabItem> = getTabs()

    /**
     * Stored as a JSON array, matching the Array<TabItem> that getTabs reads.
     */
    fun saveTabs(tabs: List<tabs.model.TabItem>) = updateValue("TABS", tabs)

    fun setDefaultTab(type: Int) {
        // The raw type is stored. getSelectedTab converts it to a menu id on every read.
        inner.edit().putInt("DEFAULT_TAB", type).apply()
    }

    /** The menu id of the default tab, which the bottom navigation opens on. */
    fun getSelectedTab(): Int = inner.getInt("DEFAULT_TAB", defaultTab).asBottomNavMenuType()

    fun selectedTabId(): Int = getSelectedTab()

    /** The colour resource the call-screen previews are painted with when no picture is set. */
    fun backgroundColor(): Int = R.color.background_color

    fun backgroundColorRes(): Int = backgroundColor()

    // ---- call-screen layout ("LAYOUT_ANSWERING") and what its preview shows ----

    var layoutAnswering: String
        get() = inner.getString("LAYOUT_ANSWERING", "LAYOUT_COMPACT") ?: "LAYOUT_COMPACT"
        set(value) = inner.edit().putString("LAYOUT_ANSWERING", value).apply()

    /**
     * Every layout reader here returns the LAYOUT_ANSWERING value, LAYOUT_COMPACT when unset.
     */
    val previewLayout: String get() = layoutAnswering

    fun callScreenStyle(): String = layoutAnswering

    fun callScreenLayout(): String = layoutAnswering

    fun getPreviewStyle(): String = layoutAnswering

    /**
     * On by default, whereas SHOW_SIM_INFO and SHOW_WORK_INFO start off.
     */
    var showCallStatus: Boolean
        get() = inner.getBoolean("SHOW_CS", true)
        set(value) = inner.edit().putBoolean("SHOW_CS", value).apply()

    var showSimInfo: Boolean
        get() = inner.getBoolean("SHOW_SIM_INFO", false)
        set(value) = inner.edit().putBoolean("SHOW_SIM_INFO", value).apply()

    /**
     * A function may share the property's name because the property's JVM getter is
     * getShowSimInfo.
     */
    fun showSimInfo(): Boolean = showSimInfo

    var showWorkInfo: Boolean
        get() = inner.getBoolean("SHOW_WORK_INFO", false)
        set(value) = inner.edit().putBoolean("SHOW_WORK_INFO", value).apply()

    fun showWorkInfo(): Boolean = showWorkInfo

    /** Whether the call-screen previews show their info row (the work info). */
    fun isLayoutInfoVisible(): Boolean = showWorkInfo

    /** Whether the call-screen previews show their header (the call status). */
    fun isHeaderVisible(): Boolean = showCallStatus

    /** The chosen in-call button style ("call_button_style"), show-all when none is saved. */
    fun getCallButtonStyle(): String? =
        inner.getString("call_button_style", context.getString(R.string.dialog_button_option_show_all))
    fun getReferrer(): com.zenvovo.phoneapp.data.model.ReferralInfo? = getReferralInfo()

    /** Drive access granted for backups; the Drive callbacks read it before building a client. */
    fun setBackupEnabled(enabled: Boolean) = putBoolean("DRIVE_AUTHORIZED", enabled)

    /** The signed-in Google account's user data; null when signed out. */
    val account: UserData? get() = userData

    /** Ringing vibration style: 1 vibrates, 0 does not; unset follows the device's default. */
    var vibrationStyle: Int
        get() = inner.getInt("VIBRATION_STYLE", if (app.callscreen.CallScreenSettingsHolder.CallScreenSettings.defaultVibrationEnabled()) 1 else 0)
        set(value) = inner.edit().putInt("VIBRATION_STYLE", value).apply()

    // ---- what the call-screen previews show ----

    /** Whether the call-screen preview shows its answer/decline actions and call details. */
    fun showCallActions(): Boolean = showCallStatus

    /**
     * The preview's call-details flag reuses the SIM-info setting.
     */
    fun showCallSpecs(): Boolean = showSimInfo

    /**
     * This reads the same BACKGROUND_ENABLED key as isCallBackgroundEnabled.
     */
    fun isCustomBackgroundEnabled(): Boolean = isCallBackgroundEnabled()

    /** The preview's tint level ("CALL_SCREEN_TINT"), CTI_MID until one is chosen. */
    fun themeStyle(): String = inner.getString("CALL_SCREEN_TINT", "CTI_MID") ?: "CTI_MID"

    /** The preview's title font: the app font. */
    fun titleStyle(): String = appFont

    fun layoutStyle(): String = layoutAnswering

    fun cardStyle(): String = themeStyle()

    fun labelStyle(): String = titleStyle()

    /** Colours of the category preview's button container and name. */
    val containerColor: Int get() = context.getColor(R.color.accentColor)

    /**
     * Resolved through the constructor's context on each access, not cached.
     */
    val textColor: Int get() = context.getColor(R.color.text_color)

    companion object {
        /** The bottom-navigation tabs a reset goes back to. */
        @JvmStatic
        fun defaultTabs(): List<tabs.model.TabItem> = tabs.model.TabItem.defaults()
    }
}
