package app.viewmodel

import android.os.Trace
import com.google.android.gms.internal.measurement.zzng
import androidx.work.Tracer
import app.analytics2.ValueSupplier

/**
 * Every a() must be paired with a b() on the same thread, because the end call closes the most
 * recent open section.
 */
class AndroidTracer : Tracer, ValueSupplier<Any?> {
    companion object {
        const val NONE = 0

        @JvmStatic
        fun checkNotNull(obj: Any?, str: String) {
            if (obj == null) {
                throw NullPointerException(str)
            }
        }

        @JvmStatic
        fun checkPositive(value: Int, str: String) {
            // Zero is rejected as well as negative values.
            if (value <= 0) {
                throw IllegalArgumentException("$str > 0 required but it was $value")
            }
        }
    }

    override fun beginSection(str: String) {
        androidx.tracing.Trace.beginSection(str)
    }

    override fun endSection() {
        Trace.endSection()
    }

    override fun beginAsyncSection(str: String, cookie: Int) = androidx.tracing.Trace.beginAsyncSection(str, cookie)

    override fun endAsyncSection(str: String, cookie: Int) = androidx.tracing.Trace.endAsyncSection(str, cookie)

    override fun get(): Any? = zzng.zzm().toInt()
    override fun isEnabled(): Boolean = androidx.tracing.Trace.isEnabled()
}
