/*
 * Having a single method lets a Kotlin lambda act as a handler.
 */
package sources

/** Receives breadcrumb messages from an [EventSource]. */
fun interface EventHandler {
    fun handleBreadcrumb(breadcrumb: String)
}
