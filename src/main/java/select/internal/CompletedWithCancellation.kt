package select.internal

/**
 * A [result] paired with the [onCancellation] handler that belongs to it.
 */
data class CompletedWithCancellation(
      @JvmField val result: Any?,
      @JvmField val onCancellation: (cause: Throwable) -> Unit
)
