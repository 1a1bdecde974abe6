/*
 * Holds process-wide lifecycle state. There is one thread-safe ConcurrentLinkedQueue of listeners
 * per lifecycle event. Two conflated broadcast channels keep only their latest value: the current
 * activity, held as a WeakReference so the tracker does not keep it alive, and the latest
 * ActivityUtils session state.
 */
package app.lifecycle2

import android.app.Activity
import app.media2.ActivityUtils
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

@JvmField
val creationListeners: ConcurrentLinkedQueue<CreationListener> = ConcurrentLinkedQueue<CreationListener>()

@JvmField
val startListeners: ConcurrentLinkedQueue<StartListener> = ConcurrentLinkedQueue<StartListener>()

@JvmField
val resumeListeners: ConcurrentLinkedQueue<ResumeListener> = ConcurrentLinkedQueue<ResumeListener>()

@JvmField
val pauseListeners: ConcurrentLinkedQueue<PauseListener> = ConcurrentLinkedQueue<PauseListener>()

@JvmField
val stopListeners: ConcurrentLinkedQueue<StopListener> = ConcurrentLinkedQueue<StopListener>()

@JvmField
val destroyListeners: ConcurrentLinkedQueue<DestroyListener> = ConcurrentLinkedQueue<DestroyListener>()

@JvmField
val currentActivityRef: ConflatedBroadcastChannel<WeakReference<Activity>> = ConflatedBroadcastChannel<WeakReference<Activity>>()

@JvmField
val sessionStates: ConflatedBroadcastChannel<ActivityUtils> = ConflatedBroadcastChannel<ActivityUtils>()

fun setCurrentActivity(activity: Activity?) {
    val instance = currentActivityRef

    val activityRef = instance.valueOrNull?.get()

    // Sends only when nothing is stored, when the stored activity was collected, or when a
    // different activity is passed. Passing the same activity twice sends nothing the second time.
    if (activityRef == null || activityRef != activity) {
        instance.trySend(WeakReference(activity))
    }
}
