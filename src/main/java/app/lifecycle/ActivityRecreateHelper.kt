/*
 * Looks up hidden ActivityThread and Activity members once, by reflection, and uses them to stop
 * the old instance during a relaunch. A LifecycleCheckCallbacks is made for the activity and
 * receives the instance's token through SetRecreatingToken. On the matching pause it posts
 * performStopActivity to the front of the main queue. Every member may be null, and each use
 * checks for null or catches, so a missing member only skips the stop.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * The ActivityThread members DeferredAction needs to relaunch an activity below API 28 (the
 * platform's recreate() leaks the old instance there). Each lookup is null when the platform
 * lacks the member.
 */
object ActivityRecreateHelper {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Null when the class cannot be loaded, which makes every method lookup below null too.
     */
    private val activityThreadClass: Class<*>? =
        try { Class.forName("android.app.ActivityThread") } catch (t: Throwable) { null }

    @JvmField
    val mainThreadField: Field? = field("mMainThread")

    @JvmField
    val tokenField: Field? = field("mToken")

    /**
     * Looks up a declared field of Activity itself and makes it accessible; any failure, including
     * a missing field, gives null.
     */
    private fun field(name: String): Field? =
        try {
            Activity::class.java.getDeclaredField(name).apply { isAccessible = true }
        } catch (t: Throwable) {
            null
        }

    /**
     * javaPrimitiveType gives the primitive boolean, because getDeclaredMethod matches exact
     * parameter types; a boxed Boolean would find nothing.
     */
    @JvmField
    val performStopActivity3ParamsMethod: Method? = method("performStopActivity",
        android.os.IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java)

    @JvmField
    val performStopActivity2ParamsMethod: Method? = method("performStopActivity",
        android.os.IBinder::class.java, Boolean::class.javaPrimitiveType!!)

    @JvmField
    val requestRelaunchActivityMethod: Method? = method("requestRelaunchActivity",
        android.os.IBinder::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType!!,
        Boolean::class.javaPrimitiveType!!, android.content.res.Configuration::class.java,
        android.content.res.Configuration::class.java, Boolean::class.javaPrimitiveType!!,
        Boolean::class.javaPrimitiveType!!)

    /**
     * Looks up a declared method of ActivityThread with exactly these parameter types. An unloaded
     * class, a missing method or an access failure gives null.
     */
    private fun method(name: String, vararg types: Class<*>): Method? =
        try {
            activityThreadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true }
        } catch (t: Throwable) {
            null
        }

    /**
     * Watches the activity being recreated: once the old instance with [currentlyRecreatingToken]
     * is paused, it is stopped through ActivityThread so it saves its state before the relaunch.
     */
    class LifecycleCheckCallbacks(activity: Activity) : Application.ActivityLifecycleCallbacks {
        @JvmField
        var currentlyRecreatingToken: Any? = null
        private var activity: Activity? = activity
        /**
         * Kept at construction, so the paused activity is still matched by this hash after the
         * reference is dropped.
         */
        private val recreatingHashCode = activity.hashCode()
        private var started = false
        private var stopQueued = false
        private var destroyed = false

        override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(a: Activity) {
            if (activity === a) started = true
        }

        override fun onActivityResumed(a: Activity) {}

        override fun onActivityPaused(a: Activity) {
            // Acts at most once, only for an instance that is not destroyed and has not started,
            // and only after SetRecreatingToken has set the token.
            if (destroyed || stopQueued || started) return
            val token = currentlyRecreatingToken ?: return
            // Another activity pausing meanwhile, with a different hash, is ignored.
            if (recreatingHashCode != a.hashCode()) return
            stopQueued = true
            try {
                val thread = mainThreadField?.get(a)
                // Posting to the front of the queue makes the stop run before messages already
                // waiting on the main thread.
                mainHandler.postAtFrontOfQueue {
                    try {
                        // The three-parameter signature is tried first, then the two-parameter
                        // one; with neither, nothing runs.
                        if (performStopActivity3ParamsMethod != null) {
                            performStopActivity3ParamsMethod.invoke(thread, token, false, "AppCompat recreation")
                        } else {
                            performStopActivity2ParamsMethod?.invoke(thread, token, false)
                        }
                    } catch (t: Throwable) {
                        // the stop is best effort; the relaunch goes on without it
                    }
                }
            } catch (t: Throwable) {
                // a missing member leaves the plain relaunch
            }
            // Dropped even when reading the thread failed, so the watcher no longer holds the old
            // instance.
            activity = null
        }

        override fun onActivityStopped(a: Activity) {}

        override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(a: Activity) {
            // Only the watched instance marks destroyed, which keeps any later pause from queuing
            // a stop.
            if (activity === a) {
                activity = null
                destroyed = true
            }
        }
    }
}

/** Hands the token of the activity being relaunched to its lifecycle watcher. */
class SetRecreatingToken(
    val callbacks: ActivityRecreateHelper.LifecycleCheckCallbacks,
    val token: Any,
) : Runnable {
    override fun run() {
        // Until this runs, onActivityPaused returns early, so it has to come before the pause it
        // should act on.
        callbacks.currentlyRecreatingToken = token
    }
}

/** Removes the relaunch watcher once the relaunch request has been made. */
class UnregisterCallbacks(
    val application: Application,
    val callbacks: ActivityRecreateHelper.LifecycleCheckCallbacks,
) : Runnable {
    override fun run() {
        application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
