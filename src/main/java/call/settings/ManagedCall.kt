package call.settings

/**
 * The time defaults to the moment of creation, in epoch milliseconds.
 */
data class ManagedCall(
        val id: Int = 0,
        var number: String = "",
        var name: String = "",
        var action: String = "",
        var message: String = "",
        var time: Long = System.currentTimeMillis(),
        var isSelected: Boolean = false
) {
        /** The time and message under the names the call-log writers use. */
        var timestamp: Long
                get() = time
                set(value) { time = value }

        var note: String
                get() = message
                set(value) { message = value }
}
