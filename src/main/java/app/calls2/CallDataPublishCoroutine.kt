/*
 * Emits a Unit signal on AudioState.obretiaUpdated for its collectors.
 */
package app.calls2

suspend fun tryPublishObretiaUpdated() {
    AudioState.obretiaUpdated.emit(Unit)
}
