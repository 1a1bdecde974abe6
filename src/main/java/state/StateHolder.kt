/*
 * Because the flag is volatile, a write on one thread is seen by later reads on other threads
 * without locking.
 */
package state

/** A completion flag one task sets (WidgetConsentListener's run) and another reads. */
class StateHolder {
    @Volatile
    var completed = false
}
