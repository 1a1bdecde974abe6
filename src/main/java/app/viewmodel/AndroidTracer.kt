/*
 * Forwards WorkManager tracing calls to androidx.tracing and adds two static argument checks that
 * throw with the given text.
 */
package app.viewmodel

import android.os.Trace
import androidx.work.Tracer

class AndroidTracer : Tracer {
    companion object {
        const val NONE = 0

        @JvmStatic
        fun checkNotNull(obj: Any?, str: String) {
            if (obj == null) {
                throw NullPointerException(str)
            }
        }

        /**
         * Zero counts as invalid: (0, "count") throws "count > 0 required but it was 0".
         */
        @JvmStatic
        fun checkPositive(value: Int, str: String) {
            if (value <= 0) {
                throw IllegalArgumentException("$str > 0 required but it was $value")
            }
        }
    }

    override fun beginSection(str: String) {
        androidx.tracing.Trace.beginSection(str)
    }

    override fun endSection() {
        // Sections nest per thread, so each end closes the latest section begun on the calling
        // thread.
        Trace.endSection()
    }

    /**
     * Async sections are paired by name and cookie, not by thread.
     */
    override fun beginAsyncSection(str: String, cookie: Int) = androidx.tracing.Trace.beginAsyncSection(str, cookie)

    override fun endAsyncSection(str: String, cookie: Int) = androidx.tracing.Trace.endAsyncSection(str, cookie)

    // get(), Play services measurement's own flag lambda that R8 merged here, reaches its internals; left out (README).
    override fun isEnabled(): Boolean = androidx.tracing.Trace.isEnabled()
}
