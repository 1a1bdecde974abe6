package models

/**
 * One call handled by a call profile, stored in the ManagedCall table. [selected] only marks the
 * row in the managed calls list and is not stored.
 */
data class CallLogEntry(
    var id: Int = 0,
    var number: String = "",
    var name: String = "",
    var action: String = "",
    var timestamp: Long = 0L,
    var note: String = "",
) {
    var selected: Boolean = false
}
