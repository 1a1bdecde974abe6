/*
 * Holds restriction rules for event parameters, parsed from the app settings that the Facebook SDK
 * fetches, and answers which rule type applies to a given event parameter. loadRules replaces both
 * the rule list and the set of event names marked for processing. getMatchedRuleType scans a copy
 * of the rules for the first matching event name and parameter key. Both methods return early when
 * CrashShieldHandler reports this object as crashing, and they pass any other throwable to that
 * handler.
 */
package restrictive.events

import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

object RestrictiveRules {
    var enabled: Boolean = false
    /**
     * Filled only by loadRules. getMatchedRuleType reads it through a fresh copy.
     */
    val rules: ArrayList<Rule> = ArrayList()
    val logTag: String? = RestrictiveRules::class.java.canonicalName
    /**
     * Event names whose rule JSON has a process_event_name key, whether or not that rule has
     * restrictive params.
     */
    val processEventNames: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

    fun getMatchedRuleType(eventName: String?, param: String?): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            var matchedRuleType: String? = null
            try {
                run block@{
                    // The labelled run block lets the inner return end the whole scan at the first
                    // hit, so when several rules share an event and a key, the earliest one wins.
                    // For example, a rule for purchase with {email: "1"} gives "1" for
                    // ("purchase", "email"), and any pair that matches nothing gives null.
                    ArrayList(rules).forEach { rule ->
                        if (rule != null && eventName == rule.eventName) {
                            rule.restrictiveParams.keys.forEach { key ->
                                if (param == key) {
                                    matchedRuleType = rule.restrictiveParams[key]
                                    return@block
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception during the scan is logged, and the value matched so far, null if
                // nothing matched, is still returned.
                Log.w(logTag, "getMatchedRuleType failed", e)
            }
            return matchedRuleType
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return null
        }
    }

    fun loadRules() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val queryAppSettings: FetchedAppSettings? =
                FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
            if (queryAppSettings == null) {
                return
            }
            queryAppSettings.restrictiveDataSetting.let { rulesFromSetting ->
                if (rulesFromSetting.isNullOrEmpty()) {
                    return
                }
                // Each top-level key is an event name that maps to an object. That object may hold
                // restrictive_param, a map from parameter name to rule type, and a
                // process_event_name key.
                val rulesJSON = JSONObject(rulesFromSetting)
                rules.clear()
                processEventNames.clear()
                
                val keys = rulesJSON.keys()
                while (keys.hasNext()) {
                    val eventName = keys.next()
                    val ruleJSON = rulesJSON.getJSONObject(eventName) ?: continue
                    
                    val paramJSON = ruleJSON.optJSONObject("restrictive_param")
                    val rule = Rule(eventName, HashMap())
                    
                    // A rule is added only when restrictive_param is present. An event that has
                    // only process_event_name goes into processEventNames but not into rules.
                    paramJSON?.let {
                        rule.restrictiveParams = Utility.convertJSONObjectToStringMap(it)
                        rules.add(rule)
                    }
                    
                    if (ruleJSON.has("process_event_name")) {
                        processEventNames.add(eventName)
                    }
                }
            }
        } catch (e: Exception) {
            // ignore
        } catch (e: Throwable) {
            // Throwables other than Exception are passed to CrashShieldHandler.
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    /**
     * Pairs an event name with a map from parameter name to rule type string. getMatchedRuleType
     * returns a value from that map.
     */
    class Rule(
        var eventName: String? = null,
        var restrictiveParams: Map<String, String> = HashMap()
    )
}
