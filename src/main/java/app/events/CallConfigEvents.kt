/*
 * Aliases CallEventBus's scope and flow, so both sides share one stream.
 */
package app.events

/** The call service's side of [CallEventBus]: it emits once a call's screen config has loaded. */
object CallConfigEvents {
    val scope get() = CallEventBus.scope

    val events get() = CallEventBus.callUpdates
}
