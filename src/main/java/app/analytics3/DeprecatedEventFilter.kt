/*
 * Removes app events whose names the app's fetched settings mark as deprecated.
 * loadDeprecatedConfig parses the restrictive data setting into deprecatedEventNames and configs.
 * Once enabled is true, filterDeprecatedEvents drops matching events from a caller's list. Both
 * methods return early when CrashShieldHandler reports this object as crashing, and pass
 * unexpected throwables to it.
 */
package app.analytics3

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject

object DeprecatedEventFilter {
    class DeprecatedEventConfig (
        var eventName : String? = null,
        var deprecatedParams : List<String>? = null
    )

    @JvmField
    val configs = ArrayList<DeprecatedEventConfig>()

    @JvmField
    val deprecatedEventNames = HashSet<String>()

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removal goes through the iterator so the list can change in place while it is
            // walked; the caller's list is changed and nothing is returned.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.name)) {
                    iterator.remove()
                }
            }

        } catch (thr: Throwable) {
            CrashShieldHandler.handleThrowable(thr, DeprecatedEventFilter::class.java)
        }
    }

    @Synchronized
    fun loadDeprecatedConfig() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val eventSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
            val rawResponse = eventSettings.restrictiveDataSetting

            if (rawResponse == null || rawResponse.length <= 0) {
                return
            }

            // Parsing happens before configs is cleared, so malformed JSON leaves the previous
            // configs as they were.
            val jsonResponse = JSONObject(rawResponse)
            configs.clear()
            // Each key is an event name: for example
            // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds a to
            // deprecatedEventNames and adds a config for b with params [x].
            for (key in jsonResponse.keys()) {
                val nextConfig = jsonResponse.getJSONObject(key)
                if (nextConfig != null) {
                    if (nextConfig.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(key)
                    } else {
                        val deprecatedParamJsonArray =
                            nextConfig.optJSONArray("deprecated_param")
                        val deprecatedParams = ArrayList<String>()
                        var eventDeprecatedParams = DeprecatedEventConfig(
                            eventName = key,
                            deprecatedParams = deprecatedParams
                        )
                        if (deprecatedParamJsonArray != null) {
                            eventDeprecatedParams.deprecatedParams =
                                Utility.convertJSONArrayToList(deprecatedParamJsonArray)
                        }
                        configs.add(eventDeprecatedParams)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (thr: Throwable) {
            CrashShieldHandler.handleThrowable(thr, this)
        }
        return
    }
}
