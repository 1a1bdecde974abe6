package alarms

/** Keys of the local event counters kept in the "logger_pref" preferences. */
object LoggerKeys {
    /** Counts call profile activations, under the name of their analytics event. */
    fun eventKey(): String = "call_profile_activated"
}
