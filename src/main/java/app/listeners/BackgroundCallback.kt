/*
 * Separate methods for shown, dismissed, failed and completed, so each outcome is handled on its
 * own.
 */
package app.listeners

/** Told how a full-screen ad shown over a background page went. */
interface BackgroundCallback {
    fun onShown()
    fun onDismissed()
    fun onFailed()
    fun onCompleted()
}
