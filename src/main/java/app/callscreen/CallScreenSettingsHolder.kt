/*
 * Keeps the call-screen configuration as a JSON string under the "CALL_CONFIG" preference key,
 * parsing it with Gson on every load and writing it back on every save. The holder's accessors,
 * the config provider and the companion all forward to the one shared `settings` instance, so no
 * config is cached in memory. A save can clear the cache directory, carry ringing fields over from
 * the stored config, and post analytics events. The companion also reads device facts: the system
 * vibrate-on-ring setting, a version code from a system property, and an answer-style preference
 * mapped to drawable ids.
 */
package app.callscreen

import android.os.Build
import android.util.Log
import core.AppContextHolder
import app.listeners.AnalyticsLogger
import utils.AnalyticsEvent
import app.callscreen.CacheFiles as FileUtils
import utils.ViewUtils
import com.google.gson.Gson
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object CallScreenSettingsHolder {
    val settings = CallScreenSettings()

    // ---- the call-screen config as the holder's callers reach it ----

    fun loadCallConfig(): CallScreenConfig = settings.loadCallConfig()

    fun getCallScreenConfig(): CallScreenConfig = settings.loadCallConfig()

    fun currentConfig(): CallScreenConfig = settings.loadCallConfig()

    fun getCallCategoryName(): String? = settings.getCallCategoryName()

    /**
     * The named defaults here are forwarded by position to a method whose parameters run saved,
     * manually_added, isP2P, error, so the argument order must be kept in step when either
     * signature changes.
     */
    fun saveCallConfig(
        callConfig: CallScreenConfig,
        saved: Boolean = false,
        isP2P: Boolean = false,
        manually_added: Boolean = true,
        error: Boolean = false
    ) = CallScreenSettings.saveCallConfig(settings, callConfig, saved, manually_added, isP2P, error)

    object CallScreenConfigProvider {
        fun getCurrentConfig(): CallScreenConfig = settings.loadCallConfig()
    }

    class CallScreenSettings {
        /**
         * Starts from a fresh config with system ringing, so that default stands when no context
         * is available; with a context, a missing or empty stored string also yields that default,
         * otherwise the stored JSON replaces it.
         */
        fun loadCallConfig(): CallScreenConfig {
            var config = CallScreenConfig()
            config.setRingingSystem()
            AppContextHolder.getContext()?.let {
                val callConfig = ViewUtils.getPrefs(it).getString("CALL_CONFIG", "")
                if (callConfig.isNullOrEmpty()) {
                    config = CallScreenConfig()
                    config.setRingingSystem()
                } else {
                    config = Gson().fromJson(callConfig, CallScreenConfig::class.java)
                }
            }
            // A stored config with an empty ringingType is repaired to system ringing and written
            // back; saved = true skips the analytics events and manually_added = false skips the
            // cache deletion and its extra reload.
            if (config.ringingType.isEmpty()) {
                config.ringingType = "RINGING_TYPE_SYSTEM"
                saveCallConfig(this, config, saved = true, manually_added = false, error = false)
            }
            return config
        }

        fun getCallCategoryName(): String? {
            val callConfig = loadCallConfig()
            // Returns the name only for category configs; single-media configs give null even when
            // a categoryName is stored.
            return if (callConfig.type == "CB_CATEGORY") callConfig.categoryName else null
        }

        /** The category of the current call-screen config, null when it is not a category. */
        fun getDefaultCategory(): String? = getCallCategoryName()

        companion object {
            fun loadCallConfig(): CallScreenConfig = settings.loadCallConfig()

            fun saveCallConfig(
                callConfig: CallScreenConfig,
                saved: Boolean = false,
                isP2P: Boolean = false,
                manually_added: Boolean = true,
                error: Boolean = false
            ) = saveCallConfig(settings, callConfig, saved, manually_added, isP2P, error)

            @JvmName("isMiuiDevice")
            fun isMiui(): Boolean = isMiui

            /** Whether the phone's own setting vibrates on ringing. */
            fun isVibrationEnabledByDefault(): Boolean = AppContextHolder.getContext()?.let {
                // The system value 1 means vibrate on; a missing setting reads as 0 and gives
                // false, as does having no context.
                android.provider.Settings.System.getInt(it.contentResolver, "vibrate_when_ringing", 0) == 1
            } ?: false

            fun defaultVibrationEnabled(): Boolean = isVibrationEnabledByDefault()

            // Runs getprop, keeps the first output line, drops its first character and parses the
            // rest as an Int, so a value "V12" gives 12; no output, an empty line or a non-numeric
            // rest all return -1.
            fun getMiuiVersionCode(): Int {
                var mouiVersionName: String? = null
                var bufferedReader: BufferedReader? = null
                val versionNameProp = "ro.miui.ui.version.name"
                try {
                    val prop = Runtime.getRuntime().exec("getprop $versionNameProp")
                    bufferedReader = BufferedReader(InputStreamReader(prop.inputStream), 1024)
                    mouiVersionName = bufferedReader.readLine()
                    bufferedReader.close()
                } catch (e: IOException) {
                    Log.e("ERR", "Unable to read system property $versionNameProp", e)
                } finally {
                    bufferedReader?.let {
                        try {
                            it.close()
                        } catch (e: IOException) {
                            Log.e("ERR", "Exception while closing InputStream", e)
                        }

                    }
                }
                return try {
                    if (mouiVersionName != null) mouiVersionName.substring(1).toInt() else -1
                } catch (e: Exception) {
                    Log.e("ERROR", "get miui version code error, version : $mouiVersionName")
                    Log.e("ERROR", Log.getStackTraceString(e))
                    -1
                }
            }

            // Recomputed on each read, which starts a getprop process every time; the manufacturer
            // check comes first, so other devices never run it.
            val isMiui: Boolean
                get() = Build.MANUFACTURER.lowercase(Locale.ROOT) == "xiaomi" && getMiuiVersionCode() != -1

            // Drawable resource ids of the answer styles
            fun getStyleIconRes(): Int {
                val styleName = AppContextHolder.getContext()?.let {
                    ViewUtils.getPrefs(it).getString("ans_style", "AS_MATERIAL_3")
                } ?: "AS_MATERIAL_3"
                // A missing preference reads as "AS_MATERIAL_3", which has no branch and, like any
                // unknown name, gets the same id as "AS_DEFAULT"; several styles share one id.
                return when (styleName) {
                    "AS_GOOGLE_L" -> 2131231255
                    "AS_SAMSUNG" -> 2131230872
                    "AS_DEFAULT" -> 2131231878
                    "AS_IPHONE" -> 2131231537
                    "AS_SWIPE" -> 2131230872
                    "AS_ASUS" -> 2131230872
                    else -> 2131231878
                }
            }

            // Order matters: the optional cache clearing and ringing merge change callConfig
            // before it is serialized, and analytics run only after the preference write is
            // queued.
            fun saveCallConfig(
                callScreenSettings: CallScreenSettings,
                callConfig: CallScreenConfig,
                saved: Boolean = false,
                manually_added: Boolean = true,
                isP2P: Boolean = false,
                error: Boolean
            ) {
                ViewUtils.logDebug("Call Config > $callConfig")
                // The loaded config is discarded; only the deletion of the cache directory has an
                // effect here.
                if (manually_added) {
                    callScreenSettings.loadCallConfig()
                    FileUtils.deleteFile(File(FileUtils.getCacheDirPath()))
                }
                // In error mode the stored ringing choice wins, except when the stored config rang
                // with its video and the new one has no video, in which case ringing falls back to
                // system.
                if (error) {
                    val prevConfig = callScreenSettings.loadCallConfig()
                    if (
                        prevConfig.mediaType == "MEDIA_VIDEO" && prevConfig.ringingType == "RINGING_TYPE_VIDEO" &&
                        callConfig.mediaType != "MEDIA_VIDEO"
                    ) {
                        callConfig.setRingingSystem()
                    } else {
                        callConfig.ringingType = prevConfig.ringingType
                        callConfig.ringingMediaPath = prevConfig.ringingMediaPath
                    }
                }
                val customSettingsJson = Gson().toJson(callConfig)
                AppContextHolder.getContext()?.let {
                    // apply() writes asynchronously, so a load straight after a save still sees
                    // the new value only through the preferences' in-memory copy.
                    ViewUtils.getPrefs(it).edit()?.putString("CALL_CONFIG", customSettingsJson)?.apply()
                }
                if (!saved) {
                    ViewUtils.postEvent(AnalyticsEvent("CALLBG_UPDATED"))
                    // The event name follows type and media; combinations not matched here give an
                    // empty name, which is still passed to the logger.
                    val event = when (callConfig.type) {
                        "CB_SINGLE" -> when (callConfig.mediaType) {
                            "MEDIA_IMAGE" -> "CALLBG_IMAGE"
                            "MEDIA_VIDEO" -> "CALLBG_VIDEO"
                            "MEDIA_AUDIO" -> "CALLBG_AUDIO"
                            else -> ""
                        }

                        "CB_CATEGORY" -> {
                            if (isP2P) "CALLBG_CATEGORY_VIDEO"
                            else "CALLBG_CATEGORY"
                        }

                        else -> ""
                    }
                    AnalyticsLogger.log(event)
                }
            }

            // A missing preference or no context both count as on.
            fun isVoicemailSettingOn(): Boolean {
                AppContextHolder.getContext()?.let {
                    return ViewUtils.getPrefs(it).getBoolean("VOICEMAIL_SETTING", true)
                }
                return true
            }
        }
    }
}
