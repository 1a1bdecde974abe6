/*
 * Runs one of three deferred jobs chosen by kind, casting the untyped target to the type that kind
 * expects. Below API 28, kind 0 recreates the activity through reflected members held by
 * ActivityRecreateHelper. It registers lifecycle callbacks, posts a token marker, then either
 * invokes the relaunch method on API 26 and 27 or calls recreate, and always posts the
 * unregistration. A missing member, a null token or thread, or any throwable falls through to a
 * plain recreate.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Handler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.reflect.Method
import localstore.LocalSchema

/**
 * Runnable shared by several posted actions; [kind] picks the action and [target] is its subject:
 *
 *  * 0: recreates the target Activity, going through the reflective relaunch path below API 28.
 *  * 1: flushes the queued app events for the target flush reason.
 *  * anything else: creates the bundle tables in the target schema's database.
 */
class DeferredAction(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as Activity
                // A finishing activity is left alone on every API level.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // API 26 and 27 need the reflected relaunch method; other pre-28 levels
                        // need only one of the performStop methods to take the reflective path.
                        val needsRelaunch = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod: Method? = ActivityRecreateHelper.requestRelaunchActivityMethod
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (ActivityRecreateHelper.performStopActivity2ParamsMethod != null ||
                                ActivityRecreateHelper.performStopActivity3ParamsMethod != null)
                        ) {
                            try {
                                val token = ActivityRecreateHelper.tokenField?.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRecreateHelper.mainThreadField?.get(activity)
                                    if (activityThread != null) {
                                        val application: Application = activity.application
                                        val callbacks = ActivityRecreateHelper.LifecycleCheckCallbacks(activity)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler: Handler = ActivityRecreateHelper.mainHandler
                                        // The marker is posted, not run, so it executes on a later
                                        // pass of the main handler's queue, after the callbacks
                                        // are registered.
                                        handler.post(SetRecreatingToken(callbacks, token))
                                        try {
                                            if (needsRelaunch) {
                                                // Apart from the thread and the token, every
                                                // argument is null, 0 or false.
                                                relaunchMethod!!.invoke(
                                                    activityThread,
                                                    token,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // The finally block posts the unregistration even when
                                            // invoke throws; the outer catch then falls back to a
                                            // plain recreate.
                                            handler.post(UnregisterCallbacks(application, callbacks))
                                        }
                                        // Returning here skips the fallback recreate, so the
                                        // activity is recreated only once.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            1 -> {
                val reason = target
                // The flush is skipped once CrashShieldHandler has marked the queue as crashing,
                // and any throwable from the flush is reported against that same object.
                if (!CrashShieldHandler.isObjectCrashing(AppEventsFlush.QUEUE)) {
                    try {
                        AppEventsFlush.flushAndWait(reason)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AppEventsFlush.QUEUE)
                    }
                }
            }
            else -> {
                // Both statements run outside a transaction and use CREATE TABLE without IF NOT
                // EXISTS, so the tables must not exist yet or execSQL throws.
                val db: SQLiteDatabase = (target as LocalSchema).db
                db.execSQL("CREATE TABLE bundles (bundle_id TEXT PRIMARY KEY, create_time_seconds INTEGER, create_time_nanos INTEGER, schema_version INTEGER, total_documents INTEGER, total_bytes INTEGER)")
                db.execSQL("CREATE TABLE named_queries (name TEXT PRIMARY KEY, read_time_seconds INTEGER, read_time_nanos INTEGER, bundled_query_proto BLOB)")
            }
        }
    }
}
