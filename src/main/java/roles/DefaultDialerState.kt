/*
 * A global flag shared between the voicemail lookup and its readers.
 */
package roles

/** Whether the last voicemail lookup ran while this app was not the default dialer. */
object DefaultDialerState {
    @JvmField
    var notDefaultDialer = false
}
