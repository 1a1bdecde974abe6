package app.viewmodel

import android.os.Trace
import com.google.android.gms.internal.measurement.zzng
import s2.H_2
import app.analytics2.t0_2

/**
 * Every a() must be paired with a b() on the same thread, because the end call closes the most
 * recent open section.
 */
class AndroidTracer : H_2, t0_2<Any?> {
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

    override fun a(str: String) {
        Trace.beginSection(i2.a_2.c(str))
    }

    override fun b() {
        Trace.endSection()
    }

    override fun zza(): Any? = zzng.zzm().toInt()
    override fun isEnabled(): Boolean = i2.a_2.b()
}
