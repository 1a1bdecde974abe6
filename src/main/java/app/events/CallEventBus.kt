/*
 * Process-wide channel whose events carry only Unit: a signal that something changed.
 */
package app.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow

/** Tells the in-call screen that a call's data (its loaded screen config) has changed. */
object CallEventBus {
    /** Scope the emitters launch in; it lives as long as the process. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * With no replay, updates emitted while nobody collects are dropped. One extra slot lets
     * tryEmit succeed for one pending update.
     */
    val callUpdates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
