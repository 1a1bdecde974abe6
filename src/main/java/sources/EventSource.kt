/*
 * Each implementation decides how and when breadcrumbs reach the handlers registered with it.
 */
package sources

/** Source of breadcrumb events; each registered handler receives them. */
interface EventSource {
    fun registerHandler(handler: EventHandler)
}
