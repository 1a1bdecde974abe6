/*
 * Runs application start-up when kind is 0 and otherwise triggers the fullscreen image viewer's
 * action, casting the context to the type each branch needs. Start-up initializes remote config
 * and the activity tracker, enables analytics and crash collection, and installs two emoji
 * providers. It then records execution stats on a background coroutine, publishes two
 * SharedPreferences instances, enqueues two background jobs around a scheduler setup call, and
 * configures RemoteSource.
 */
package app.di

import android.content.Context
import android.content.ContextWrapper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.background.AudioMigrationWork
import com.zenvovo.phoneapp.background.RefreshWidgetsWorker
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer
import helpers.RemoteConfig
import app.ui.widgets.EmojiManager as EmojiSupport
import app.emoji.ios.IosEmojiProvider as EmojiSource
import app.emoji.ios.IosEmojiLibraryProvider
import com.vanniktech.emoji.EmojiManager as LibraryEmojiManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media2.preferences
import app.media2.secondaryPreferences
import remote.RemoteSource
import app.lifecycle2.initializeActivityTracker
import app.callscreen.ReminderSchedulerHolder as ReminderScheduler

// kind 0 runs the application start-up, any other value acts on the image viewer
class AppStartupAction(val context: ContextWrapper, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // If kind is 0 and the context is not an AppClass, this cast throws
                // ClassCastException; the other branch needs a FullscreenImageViewer in the same
                // way.
                val app = context as AppClass
                RemoteConfig.init(app)

                initializeActivityTracker(app)

                FirebaseAnalytics.getInstance(app.applicationContext)
                    .setAnalyticsCollectionEnabled(true)

                FirebaseCrashlytics.getInstance()
                    .setCrashlyticsCollectionEnabled(true)


                // Errors are printed and swallowed so the remaining start-up steps still run.
                try {
                    app.analyticsPrefs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EmojiSupport.install(EmojiSource())
                LibraryEmojiManager.install(IosEmojiLibraryProvider())
                // This coroutine starts on a new IO scope and is not awaited, so start-up goes on
                // while stats are recorded; any failure inside it is only printed.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        app.recordExecutionStats()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Both preference properties are assigned before the scheduler calls below, so
                // they are already set when those calls run.
                val sp = app.getSharedPreferences("shared_pref", Context.MODE_PRIVATE)
                preferences = sp
                secondaryPreferences = app.getSharedPreferences("LOGGER_PREF", Context.MODE_PRIVATE)
                ReminderScheduler.enqueue(
                    AudioMigrationWork::class.java,
                    "audio_migration"
                )
                ReminderScheduler.setup()
                ReminderScheduler.enqueue(
                    RefreshWidgetsWorker::class.java,
                    "refresh_widget"
                )

                RemoteSource.context = app
                RemoteSource.sourceId = "SOURCE_ID_PLACEHOLDER"
                RemoteSource.interval = (30)
            }
            else -> (context as FullscreenImageViewer).onViewerAction()
        }
    }
}
