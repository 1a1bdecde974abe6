package app.calls2

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shared event stream: emits once each time the call data is updated.
 */
object AudioState {
    /**
     * Keeps no replay, so only collectors active at emission receive it.
     */
    val obretiaUpdated = MutableSharedFlow<Unit>()
}
