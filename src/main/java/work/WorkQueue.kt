/*
 * Namespace class whose only member is the empty nested Entry.
 */
package work

/** A queue of pending work; each item is an [Entry]. */
class WorkQueue {
    class Entry
}
