/*
 * Builds the Bundle for the remote service. Every returned bundle carries the event type and app
 * id, and custom app events also get a JSON array of events. buildCustomEventsArray copies the
 * list, lets the deactivation manager process it, then keeps every non-implicit event, and keeps
 * implicit ones only when the app settings report implicit logging support. Both methods catch any
 * Throwable through CrashShieldHandler and return null.
 */
package app.events

import android.os.Bundle
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.appevents.eventdeactivation.EventDeactivationManager as EventSorter
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper as EventDispatcher
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONArray

object EventBundleBuilder {

    @JvmStatic
    fun buildEventBundle(eventType: EventDispatcher.EventType, applicationId: String?, appEvents: List<AppEvent>?): Bundle? {
        if (CrashShieldHandler.isObjectCrashing(EventBundleBuilder::class.java)) return null
        return try {
            val parameters = Bundle()
            parameters.putString("event", eventType.toString())
            parameters.putString("app_id", applicationId)
            // Null and empty event arrays both end in null. A null array fails the !! check and is
            // caught, while an empty one returns null directly, so callers never get a bundle with
            // no custom events.
            if (EventDispatcher.EventType.CUSTOM_APP_EVENTS == eventType) {
                val events = buildCustomEventsArray(applicationId, appEvents)
                if (events!!.length() == 0) {
                    return null
                }
                parameters.putString("custom_events", events.toString())
            }
            parameters
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, EventBundleBuilder::class.java)
            null
        }
    }

    fun buildCustomEventsArray(applicationId: String?, appEvents: List<AppEvent>?): JSONArray? {
        if (CrashShieldHandler.isObjectCrashing(this)) return null
        return try {
            val eventsArray = JSONArray()
            // Create a mutable copy of the events
            val sortedEvents = appEvents!!.toMutableList()
            // Works on the copy, so changes made here do not reach the caller's list.
            EventSorter.processEvents(sortedEvents)
            var limitEventUsage = false
            if (!CrashShieldHandler.isObjectCrashing(this)) {
                try {
                    // A null settings result or a thrown error leaves limitEventUsage false, and
                    // every implicit event is then dropped.
                    val settings = FetchedAppSettingsManager.queryAppSettings(applicationId!!, false)
                    if (settings != null) {
                        limitEventUsage = settings.supportsImplicitLogging()
                    }
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, this)
                }
            }

            for (event in sortedEvents) {
                // Equivalent to !event.isImplicit || limitEventUsage: implicit events are kept only when
                // the setting allows them.
                if (!event.isImplicit || (event.isImplicit && limitEventUsage)) {
                    eventsArray.put(event.jsonObject)
                }
            }
            eventsArray
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            null
        }
    }
}
