/*
 * Gathers several unrelated library callbacks into one class, so one instance can be handed to
 * media, database, feature-check and task APIs alike. The overrides share no state and need no
 * call order; each reacts only to its own arguments or to static objects it reaches directly. One
 * helper narrows a codec list but falls back to the unfiltered list, and a static helper scales an
 * integer with a floor.
 */
package app.analytics

import android.database.sqlite.SQLiteDatabase
import android.media.MediaCodecInfo
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mp3.Mp3Extractor
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.material.textfield.TextInputLayout
import com.google.common.collect.ImmutableList
import com.google.common.collect.Iterables
import com.google.common.collect.UnmodifiableIterator
import io.reactivex.functions.Consumer

class AnalyticsCallbacks() : Consumer<Throwable>, ListenerSet.Event<AnalyticsListener>, ExtractorsFactory, Id3Decoder.FramePredicate, F1.v_2,
    FeatureManager.Callback, x5.v_2.a_2<SQLiteDatabase, Any?>, TextInputLayout.f_2, OnFailureListener {

    constructor(event: AnalyticsListener.EventTime?, info: LoadEventInfo?, data: MediaLoadData?, type: Int) : this()

    companion object {
        // Integer division truncates before the offset is added: value 10, scale 3, divisor 4,
        // offset 1 and min 10 gives 30/4 = 7, plus 1 = 8, raised to the floor 10. A zero divisor
        // throws ArithmeticException, and value * scale can overflow Int before dividing.
        @JvmStatic
        fun scaleClamped(value: Int, scale: Int, divisor: Int, offset: Int, min: Int): Int {
            val scaled = value * scale / divisor + offset
            return if (scaled < min) min else scaled
        }
    }

    // Accepts COMM and MLLT frames; in version 2 the three-character ids are enough.
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) ||
            id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)
    }

    override fun accept(error: Throwable?) {
        // The throwable is not passed to the log, so the same fixed message is recorded whatever
        // the error was.
        Log.e("FIAM.Headless", "Impression store write failure")
    }

    override fun apply(db: SQLiteDatabase): Any? {
        // The join keeps only transport contexts referenced by at least one event, and DISTINCT
        // drops repeats when a context has many events.
        val cursor = db.rawQuery(
            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
            arrayOf()
        )
        return x5.v_2.t0(cursor, C5.i_2())
    }

    override fun createExtractors(): Array<Extractor> {
        // A new array is built on each call and holds only the MP3 extractor, so media read
        // through this factory is probed only as MP3.
        return arrayOf<Extractor>(Mp3Extractor())
    }

    fun buildSupportedCodecs(mimeType: String): ImmutableList<*> {
        val codecInfos: ImmutableList<MediaCodecInfo> = F1.y_2.g(mimeType)
        val supported = Iterables.filter(codecInfos, F1.u_2(mimeType))
        // Copies the filtered view into an immutable list
        val filtered: ImmutableList<*>
        if ((supported as Any) is Collection<*>) {
            filtered = ImmutableList.copyOf(supported as Collection<*>)
        } else {
            val iterator = supported.iterator() as UnmodifiableIterator<*>
            // Without a Collection the iterator is drained by hand: no elements gives the empty
            // list, one gives a singleton, more go through a builder. Guava immutable lists reject
            // null elements.
            if (!iterator.hasNext()) {
                filtered = ImmutableList.of<Any?>()
            } else {
                val first = iterator.next()
                if (!iterator.hasNext()) {
                    filtered = ImmutableList.of(first)
                } else {
                    val builder = ImmutableList.builder<Any?>()
                    builder.add(first)
                    while (iterator.hasNext()) {
                        builder.add(iterator.next())
                    }
                    filtered = builder.build()
                }
            }
        }
        // If no codec passes the filter, the whole list is returned instead, so the result is
        // empty only when no codec was listed.
        return if (!filtered.isEmpty()) filtered else codecInfos
    }

    // Nothing is sent to the listener.
    override fun invoke(listener: AnalyticsListener) {
    }

    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            // Runs only when enabled and the crash shield has not flagged W3.f_2; any throwable
            // from the calls goes to the shield instead of propagating.
            if (!CrashShieldHandler.isObjectCrashing(W3.f_2::class.java)) {
                try {
                    W3.f_2.a.a()
                    // W3.f_2.b is set only after W3.f_2.a.a() returns and only when W3.f_2.c has
                    // entries; it is never cleared here.
                    if (!W3.f_2.c.isEmpty()) {
                        W3.f_2.b = true
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, W3.f_2::class.java)
                }
            }
        }
    }

    // Failures are ignored.
    override fun onFailure(exception: Exception) {
    }
}
