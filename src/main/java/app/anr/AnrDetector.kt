/*
 * Looks for error-state entries from this app's process and saves the main thread's stack as an
 * instrumentation report. Each reportAnr call reads processesInErrorState and turns the main
 * looper thread's frames into a JSON array string. It saves a report only when that string differs
 * from lastStackTrace and InstrumentUtility marks the thread as SDK-related. lastStackTrace is
 * shared across calls.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

object AnrDetector {
    @JvmField
    val anrCheckTask = AnrCheckTask()

    /**
     * Holds the last stack string that was saved. It starts empty and changes only when a report
     * is saved, so an unchanged main-thread stack seen on repeated checks gives one report.
     */
    @JvmField
    var lastStackTrace = ""

    @JvmField
    val uid = Process.myUid()

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmStatic
    fun reportAnr(manager: ActivityManager) {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            // A null list ends the call with nothing saved.
            val processesInErrorState = manager.processesInErrorState ?: return
            for (err in processesInErrorState) {
                // uid is read once, when the object is initialized. Only entries with that uid and
                // condition 2 go on to the stack capture.
                if (err.condition == 2 && err.uid == uid) {
                    val mainThread = Looper.getMainLooper().thread
                    val stacks = mainThread.stackTrace
                    val jsonArray = JSONArray()
                    for (trace in stacks) {
                        jsonArray.put(trace.toString())
                    }
                    val stacksAsString = jsonArray.toString()
                    if (stacksAsString != lastStackTrace && InstrumentUtility.isSDKRelatedThread(mainThread)) {
                        lastStackTrace = stacksAsString
                        val report = InstrumentData.Builder.build(err.shortMsg, stacksAsString)
                        report.save()
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrDetector::class.java)
        }
    }
}
