/*
 * Runnable that gets ActivityManager from the SDK application context and hands it to
 * AnrDetector.reportAnr. It does nothing while AnrDetector is flagged as crashing, silently drops
 * ordinary exceptions, and passes other throwables to CrashShieldHandler.
 */
package app.anr

import android.app.ActivityManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk

class AnrCheckTask : Runnable {
    override fun run() {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            val manager = FacebookSdk.getApplicationContext().getSystemService("activity") as ActivityManager
            AnrDetector.reportAnr(manager)
        } catch (e: java.lang.Exception) {
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, AnrDetector::class.java)
        }
    }
}
