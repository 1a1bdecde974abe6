/*
 * Sets up the process at start. onCreate initializes Firebase, builds the AppContainer, reads the
 * CallManager status and posts an AppStartupAction, all inside a performance trace and a system
 * trace section that a finally block closes. WorkManager gets its configuration from
 * workerFactory, so that field must be set before WorkManager asks for it. initRemoteConfig sets
 * the Remote Config fetch limits, parses key/value defaults from an XML resource and then starts a
 * fetch-and-activate. Two helpers write initStatus into an analytics user property and count
 * starts in a private preference file.
 */
package com.zenvovo.phoneapp

import android.content.Context
import android.content.res.Resources
import android.util.Log
import androidx.work.Configuration
import app.di.AppStartupAction
import app.di.BaseApplication
import app.di.ConfigFetchListener
import androidx.hilt.work.HiltWorkerFactory
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import utils.ViewUtils
import container.AppContainer
import app.dialer.calls.AppUtils
import java.io.IOException
import java.util.HashMap
import manager.CallManager
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import repository.AppRepositories

class AppClass : BaseApplication(), Configuration.Provider {
    lateinit var appContainer: AppRepositories
    lateinit var workerFactory: HiltWorkerFactory
    /**
     * Stays UNKNOWN until onCreate reads it; analyticsPrefs reports whatever value is current when
     * it runs.
     */
    var initStatus: CallManager.Status = CallManager.Status.UNKNOWN
    /**
     * Worked out on first access only, then reused for the life of this object.
     */
    val deviceTier: app.backup.DeviceTierChecker.Tier by lazy { app.backup.DeviceTierChecker.getTier(this) }

    /**
     * Builds a new Configuration on each read. Because workerFactory is lateinit, this throws if
     * it runs before the factory is assigned.
     */
    override val workManagerConfiguration: Configuration get() {
        val builder = Configuration.Builder()
        builder.setWorkerFactory(workerFactory)
        return builder.build()
    }

    fun initRemoteConfig() {
        FirebaseApp.initializeApp(this)
        val remoteConfig = AppUtils.remoteConfig()

        // minimum fetch interval 43200 s, fetch timeout 60 s
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // 43200 s is twelve hours; fetches inside that window are served from cached values
        // instead of the server.
        settingsBuilder.setMinimumFetchIntervalInSeconds(43200L)
        settingsBuilder.setFetchTimeoutInSeconds(60L)
        val settings = settingsBuilder.build()
        remoteConfig.setConfigSettingsAsync(settings)

        // read the key/value defaults from the XML resource
        val context: Context = applicationContext
        val defaults = HashMap<String, String>()
        try {
            val resources: Resources? = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml: XmlPullParser = resources.getXml(2132279312)
                var eventType = xml.eventType
                var tag: String? = null
                var key: String? = null
                var value: String? = null
                // A small state machine. START_TAG remembers the tag name, TEXT under a key or
                // value tag stores the text, and END_TAG of entry commits the pair. For example,
                // <entry><key>a</key><value>1</value></entry> adds a -> 1.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Cleared after every entry so that a half-filled entry cannot lend
                            // its key or value to the next one.
                            key = null
                            value = null
                        }
                        // Reset on every end tag, so whitespace text between elements is not taken
                        // as a key or value.
                        tag = null
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        when (tag) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            // Parse errors are only logged. Pairs collected before the error still become the
            // defaults below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        remoteConfig.setDefaultsAsync(HashMap<String, Any>(defaults))

        // ConfigFetchListener runs when the task completes, whether the fetch succeeded or failed.
        remoteConfig.fetchAndActivate().addOnCompleteListener(ConfigFetchListener())
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)

        // app launch process
        val trace: Trace = FirebasePerformance.getInstance().newTrace("JT_AppClassTrace")
        trace.start()
        android.os.Trace.beginSection("JT_AppClassTrace")
        try {
            appContainer = AppContainer(applicationContext)
            initStatus = CallManager.getStatus(this)
            ViewUtils.post(AppStartupAction(this, 0))
        } finally {
            // Runs in finally, so both traces end even if a start-up step throws.
            trace.stop()
            android.os.Trace.endSection()
        }
    }

    /** Puts the start-up status into the analytics user properties. */
    fun analyticsPrefs() {
        // Sends the current initStatus, which reads UNKNOWN if this runs before onCreate has set
        // it.
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(this).setUserProperty("init_status", initStatus.name)
    }

    /** Counts the application starts in the logger preferences. */
    fun recordExecutionStats() {
        val prefs = getSharedPreferences("LOGGER_PREF", Context.MODE_PRIVATE)
        // Read, add one, write. The first call stores 1 because a missing count reads as 0. apply
        // writes the change without blocking.
        prefs.edit().putInt("app_start_count", prefs.getInt("app_start_count", 0) + 1).apply()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
