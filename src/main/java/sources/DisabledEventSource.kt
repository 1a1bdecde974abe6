/*
 * registerHandler neither stores nor calls the handler it is given.
 */
package sources

/** The source used while analytics is unavailable: it never sends anything to its handlers. */
class DisabledEventSource : EventSource {
    override fun registerHandler(handler: EventHandler) {}
}
