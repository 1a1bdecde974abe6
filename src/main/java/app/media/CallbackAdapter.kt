/*
 * Maps several unrelated callback interfaces onto one class whose single target field is cast to
 * the concrete type each callback needs, so each method throws ClassCastException if target is of
 * another type. A display change sets vsync timing on a frame release helper. A picked contact Uri
 * is passed on only after a contacts permission check. Preference changes go to a static handler.
 * A crash report task's outcome leads to deleting the report file and returning success.
 */
package app.media

import com.google.android.exoplayer2.analytics.AnalyticsListener

import android.Manifest
import android.net.Uri
import android.util.Log
import android.view.Display
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AppearanceFragment
import com.zenvovo.phoneapp.ui.activities.background.ViewAllAssignedContacts
import com.zenvovo.phoneapp.ui.activities.background.ViewAllAssignedContacts.ContactPickerPermissionListener
import com.karumi.dexter.Dexter
import crashlog.CrashLogger
import crashreport.ReportWithSessionId
import com.google.android.exoplayer2.util.ListenerSet
import exoutil.MediaLog
import exovideo.VideoFrameReleaseHelper
import java.io.File
import java.io.Serializable

/**
 * Shared callback serving several listener interfaces; each callback casts [target]
 * to the object it acts on.
 */
class CallbackAdapter(
    val target: Any
) : ListenerSet.Event<AnalyticsListener>, VideoFrameReleaseHelper.DisplayHelper.Listener,
    Continuation<ReportWithSessionId, Boolean>, Preference.OnPreferenceChangeListener,
    ActivityResultCallback<Any?> {

    /**
     * Only target is kept; eventTime and time are discarded.
     */
    constructor(eventTime: AnalyticsListener.EventTime, target: Any, time: Long) : this(target)

    override fun updateRefreshRate(display: Display?) {
        val helper = target as VideoFrameReleaseHelper
        if (display != null) {
            // At 60 Hz, 1e9 / 60 = 16666666.67, truncated to 16666666 ns.
            helper.vsyncDurationNs = (1_000_000_000.0 / display.refreshRate).toLong()
            // The offset is 80 percent of the frame duration, with integer division: 16666666 * 80
            // / 100 = 13333332 ns.
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L
        } else {
            MediaLog.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Marks both values as unset
            helper.vsyncDurationNs = -9223372036854775807L
            helper.vsyncOffsetNs = -9223372036854775807L
        }
    }

    override fun onActivityResult(result: Any?) {
        val activity = target as ViewAllAssignedContacts
        // A null result is passed to the permission listener unchanged, so that listener must
        // handle a missing Uri.
        val uri = result as Uri?
        Dexter.withContext(activity)
            .withPermission(Manifest.permission.READ_CONTACTS)
            .withListener(ContactPickerPermissionListener(uri, activity))
            .onSameThread()
            .check()
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The handler's Boolean becomes the return value, which tells the preference whether to
        // store newValue.
        return AppearanceFragment.handlePreferenceChange(
            target as AppearanceFragment,
            preference,
            newValue as Serializable?
        )
    }

    override fun invoke(listener: AnalyticsListener) {
        // Nothing is forwarded to the listener for this event
    }

    override fun then(task: Task<ReportWithSessionId>): Boolean {
        if (task.isSuccessful) {
            // The result is read only after the success check, because reading it from a failed
            // task would throw.
            val result = task.result
            val logger = CrashLogger.DEFAULT
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId())
            val reportFile: File = result.reportFile()
            // A failed delete is only logged; the method still returns true because enqueueing
            // succeeded.
            if (reportFile.delete()) {
                logger.debug("Deleted report file: " + reportFile.path)
            } else {
                logger.warn("Crashlytics could not delete report file: " + reportFile.path, null)
            }
            return true
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.exception
            )
            // False signals to the continuation's caller that the report was not enqueued.
            return false
        }
    }

}
