/*
 * Loads the call-screen config for a call, caches it under a normalized number key and logs one
 * playback analytics event the first time each key is cached. getCallConfig checks the background
 * preference, loads a default config once, derives the key, then under the lock returns a cached
 * entry, turns away a key already loading, or marks the key as loading. The lookup runs outside
 * the lock, and afterwards the key is unmarked and logPlayback caches and logs the result. On any
 * exception the in-flight key is cleared and the default config is returned.
 */
package app.dialer

import android.content.Context
import android.telecom.Call
import app.contacts.callbacks.ContactsHelper
import app.callscreen.CallScreenSettingsHolder
import app.incall.support.CallerNameResolver
import app.listeners.AnalyticsLogger
import app.tools.SignInUtils
import utils.ViewUtils
import utils.AnalyticsEvent
import com.zenvovo.phoneapp.data.repo.AssignedContactsRepo
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import com.zenvovo.phoneapp.utils.utilities.DhunUtil

/**
 * Handles: Retrieve contact info, build CallScreenConfig, cache and log analytics.
 */
class CallConfigLoader(
    val context: Context,
    val loader: ContactsHelper,
    val contactsRepo: AssignedContactsRepo,
    val preferences: JoltPreference
) {
    // --- Internal State ---
    val configCache = HashMap<String, CallScreenConfig>()
    /**
     * Keys whose lookup is still running; a second request for the same key returns null instead
     * of waiting for the first.
     */
    val loadingKeys = LinkedHashSet<String>()
    val lock = Any() // synchronization

    /**
     * Loaded on the first enabled request, then reused as the lookup's base config and as the
     * fallback result.
     */
    var defaultConfig: CallScreenConfig? = null

    companion object {
        @JvmStatic
        fun normalizeKey(number: String?): String {
            val clean = SignInUtils.cleanNumber(number)
            return if (clean == null || clean.length <= 6) "xyz" else clean
        }
    }

    /** Logs analytics once per key & media context */
    fun logPlayback(key: String, config: CallScreenConfig) {
        // Only the first config stored for a key is cached and logged; later calls for that key
        // only write the debug log below.
        if (configCache[key] == null) {
            configCache[key] = config

            if (config.customAssigned) {
                if (config.contactImageBackground) {
                    AnalyticsLogger.logEvent("PLAYED_CONTACT_IMAGE")
                } else {
                    // The suffix marks group configs, so a custom video category for a group logs
                    // "PLAYED_CATEGORY_CUST_VIDEO_GROUP".
                    val suffix = if (config.isGroup) "_GROUP" else ""
                    when {
                        config.type == "CB_CATEGORY" -> {
                            val type =
                                if (config.isVideoCategory()) "PLAYED_CATEGORY_CUST_VIDEO"
                                else "PLAYED_CATEGORY_CUST"
                            ViewUtils.track(AnalyticsEvent("$type$suffix"))
                        }

                        else -> {
                            // A media type not listed here gives an empty prefix, so the event
                            // name is only the suffix, either "_GROUP" or "".
                            val type = when (config.mediaType) {
                                "MEDIA_AUDIO" -> "PLAYED_AUDIO_CUST"
                                "MEDIA_IMAGE" -> "PLAYED_IMAGE_CUST"
                                "MEDIA_VIDEO" -> "PLAYED_VIDEO_CUST"
                                else -> ""
                            }
                            ViewUtils.track(AnalyticsEvent("$type$suffix"))
                        }
                    }
                }
            } else {
                if (config.type == "CB_CATEGORY") {
                    AnalyticsLogger.logEvent(
                        if (config.isVideoCategory()) "PLAYED_CATEGORY_VIDEO"
                        else "PLAYED_CATEGORY"
                    )
                } else {
                    val mediaLog = when (config.mediaType) {
                        "MEDIA_AUDIO" -> "PLAYED_AUDIO"
                        "MEDIA_IMAGE" -> "PLAYED_IMAGE"
                        "MEDIA_VIDEO" -> "PLAYED_VIDEO"
                        else -> ""
                    }
                    AnalyticsLogger.logEvent(mediaLog)
                }
            }
        }

        // Prints the whole cache on every call, including calls for keys that were already cached.
        ViewUtils.debugLog("Call Config - List Latest - $configCache")
    }

    /**
     * Core public API: load CallScreenConfig for the given call.
     */
    suspend fun getCallConfig(call: Call?): CallScreenConfig? {
        // 🔹 If background effects are disabled, skip config loading
        if (!preferences.isCallBackgroundEnabled()) {
            // When the preference is off, null is returned before the default config is loaded, so
            // callers get no fallback either.
            AnalyticsLogger.logEvent("PLAYED_BACKGROUND_DISABLED")
            return null
        }

        try {
            if (defaultConfig == null)
                defaultConfig = CallScreenSettingsHolder.settings.loadCallConfig()

            // A null call gets the default config with no key, no cache entry and no analytics
            // event.
            if (call == null) return defaultConfig!!

            // All conference calls share one key, whoever the participants are.
            val number = if (call.details.hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
                "conference_call"
            } else {
                normalizeKey(CallerNameResolver.getNumber(call))
            }
            val key = normalizeKey(number)

            // The check and the mark happen under one lock, so when two requests race for a key
            // only one runs the lookup.
            synchronized(lock) {
                if (key in configCache) return configCache[key]
                if (key in loadingKeys) {
                    ViewUtils.debugLog("Already loading call config for $key, skipping duplicate load.")
                    return null
                }
                loadingKeys += key
            }

            // 🟡 Load (heavy work) outside synchronized
            val callConfig = DhunUtil.getCallConfigForCallScreen(
                context, loader, key, defaultConfig!!, contactsRepo
            )

            // Unmarking the key and caching the result under the same lock means no other thread
            // sees a key that is neither loading nor cached.
            synchronized(lock) {
                loadingKeys.remove(key)
                logPlayback(key, callConfig)
            }
            return callConfig
        } catch (e: Exception) {
            e.printStackTrace()

            // On failure, clean up any in-flight key
            synchronized(lock) {
                // The key from the try block is out of scope here, so it is derived again the same
                // way; if the failure came before the key was marked, the removal does nothing.
                val key = call?.let {
                    normalizeKey(
                        if (it.details.hasProperty(Call.Details.PROPERTY_CONFERENCE)) "conference_call"
                        else normalizeKey(CallerNameResolver.getNumber(it))
                    )
                }
                if (key != null) loadingKeys.remove(key)
            }
            // This is null when the first loadCallConfig call itself threw.
            return defaultConfig // fallback
        }
    }
}
