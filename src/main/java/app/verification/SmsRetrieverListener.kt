package app.verification

import java.io.File

// Shared callback; the id picks a no-op result (0) or a regular-file check (any other value).
class SmsRetrieverListener(private val id: Int) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        // A nonzero id with a non-File value throws ClassCastException.
        return when (id) {
            0 -> Unit
            else -> (value as File).isFile
        }
    }
}
