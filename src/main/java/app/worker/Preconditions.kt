/*
 * Small checks that throw NullPointerException, IllegalArgumentException or IllegalStateException,
 * and otherwise return the checked value or nothing. The object also holds a filter for fatal
 * errors and lowercasing with a fixed locale.
 */
package app.worker

import java.util.Locale

/** Argument and state checks shared by the Hilt bases, the Rx operators and the codec queries. */
object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T {
        if (value == null) throw NullPointerException()
        return value
    }

    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T {
        if (value == null) throw NullPointerException(message)
        return value
    }

    @JvmStatic
    fun checkNotEmpty(value: String?): String {
        // Both null and "" fail; a blank string such as " " passes, and the value comes back typed
        // as non-null.
        if (value.isNullOrEmpty()) throw IllegalArgumentException("Given String is empty or null")
        return value
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    @JvmStatic
    fun checkState(expression: Boolean, message: String) {
        if (!expression) throw IllegalStateException(message)
    }

    @JvmStatic
    fun checkArgumentWithMessage(expression: Boolean, message: String) {
        if (!expression) throw IllegalArgumentException(message)
    }

    /** Rethrows the errors no code should swallow; any other throwable is left to the caller. */
    @JvmStatic
    fun throwIfFatal(error: Throwable) {
        // VirtualMachineError covers errors such as OutOfMemoryError and StackOverflowError. For
        // any other throwable this method returns normally.
        when (error) {
            is VirtualMachineError -> throw error
            is LinkageError -> throw error
        }
    }

    @JvmStatic
    fun toLowerInvariant(text: String?): String? = text?.lowercase(Locale.US)

    @JvmStatic
    fun toLowerCase(text: String?): String? = toLowerInvariant(text)
}
