package app.analytics

import android.database.sqlite.SQLiteDatabase
import android.media.MediaCodecInfo
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.textfield.TextInputLayout

class AnalyticsCallbacks() : se.c_2<Throwable>, G0.r_2.a_2<M0.b_2>, G5.l_2, k1.g.a_2, F1.v_2,
    com.facebook.internal.n_2.a_2, x5.v_2.a_2<SQLiteDatabase, Any?>, TextInputLayout.f_2, OnFailureListener {

    constructor(event: M0.b_2.a_2?, info: P0.m_2?, data: P0.n_2?, type: Int) : this()

    companion object {
        @JvmStatic
        fun scaleClamped(value: Int, scale: Int, divisor: Int, offset: Int, min: Int): Int {
            val scaled = value * scale / divisor + offset
            return if (scaled < min) min else scaled
        }
    }

    // Accepts COMM and MLLT frames; in version 2 the three-character ids are enough.
    override fun a(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // With majorVersion 2, only the first three ids are compared and id3 is ignored.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) ||
            id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)
    }

    override fun accept(error: Throwable?) {
        Log.e("FIAM.Headless", "Impression store write failure")
    }

    /**
     * The query lists each transport context that has at least one event. DISTINCT stops a context
     * with many events from appearing more than once.
     */
    override fun apply(db: SQLiteDatabase): Any? {
        val cursor = db.rawQuery(
            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
            arrayOf()
        )
        return x5.v_2.t0(cursor, C5.i_2())
    }

    override fun b_6(): Array<G5.h_2> {
        return arrayOf<G5.h_2>(Q5.y_2())
    }

    fun buildSupportedCodecs(mimeType: String): r8.A_2<*> {
        val codecInfos: r8.A_2<MediaCodecInfo> = F1.y_2.g(mimeType)
        val supported = r8.L_2(codecInfos, F1.u_2(mimeType))
        // Copies the filtered view into an immutable list
        val filtered: r8.A_2<*>
        // A Collection is copied in one call. Otherwise the empty and single-element cases get
        // their own results before falling back to a builder.
        if ((supported as Any) is Collection<*>) {
            filtered = r8.A_2.s(supported as Collection<*>)
        } else {
            val iterator = supported.iterator() as r8.b_2<*>
            if (!iterator.hasNext()) {
                filtered = r8.f0_2.e
            } else {
                val first = iterator.next()
                if (!iterator.hasNext()) {
                    filtered = r8.A_2.y(first)
                } else {
                    val builder = r8.A_2.a_2<Any?>()
                    builder.c(first)
                    while (iterator.hasNext()) {
                        builder.c(iterator.next())
                    }
                    filtered = builder.i()
                }
            }
        }
        // If no codec passes the filter, the unfiltered list is returned, so the result is empty
        // only when no codecs were found at all.
        return if (!filtered.isEmpty()) filtered else codecInfos
    }

    // Nothing is sent to the listener.
    override fun invoke(listener: M0.b_2) {
    }

    /**
     * Nothing happens when disabling. Any exception is handed to h4.a_2.a instead of propagating.
     */
    override fun j(enabled: Boolean) {
        if (enabled) {
            if (!h4.a_2.b(W3.f_2::class.java)) {
                try {
                    W3.f_2.a.a()
                    if (!W3.f_2.c.isEmpty()) {
                        W3.f_2.b = true
                    }
                } catch (e: Throwable) {
                    h4.a_2.a(W3.f_2::class.java, e)
                }
            }
        }
    }

    // Failures are ignored.
    override fun onFailure(exception: Exception) {
    }
}
