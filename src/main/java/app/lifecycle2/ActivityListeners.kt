/*
 * Each is a single-method fun interface, so a Kotlin lambda can be passed wherever one is
 * expected.
 */
package app.lifecycle2

import android.app.Activity
import android.os.Bundle

/** Callbacks held in the ActivityTracker queues, one per lifecycle event. */
fun interface CreationListener {
    /**
     * savedInstanceState is null on a first creation and holds the saved state on a re-creation.
     */
    fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)
}

fun interface StartListener {
    fun onActivityStarted(activity: Activity)
}

fun interface ResumeListener {
    fun onActivityResumed(activity: Activity)
}

fun interface PauseListener {
    fun onActivityPaused(activity: Activity)
}

fun interface StopListener {
    fun onActivityStopped(activity: Activity)
}

fun interface DestroyListener {
    fun onActivityDestroyed(activity: Activity)
}
