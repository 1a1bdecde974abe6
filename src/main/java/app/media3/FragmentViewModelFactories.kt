/*
 * One stateless class implements three unrelated callbacks: a decoder score provider, a JSON
 * reader that passes a filename and decoded bytes to U8.g, and a no-op analytics event. Its
 * companion object adds small helpers for bundles, the activity's default ViewModel factory,
 * string joining, colour maps and tagged logging.
 */
package app.media3

import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import java.io.IOException
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Util as H_2
import y6.n_2

class FragmentViewModelFactories : ListenerSet.Event<AnalyticsListener>, MediaCodecUtil.ScoreProvider<MediaCodecInfo>, V8.a_2.a_3<Any> {

    /**
     * The arguments are ignored, so an instance built this way behaves exactly like one from the
     * no-argument constructor.
     */
    constructor(eventTime: AnalyticsListener.EventTime, value: Int)

    constructor()

    // Software decoders are preferred; the raw MTK audio decoder is pushed back before API 26.
    override fun getScore(codecInfo: MediaCodecInfo): Int {
        val name = codecInfo.name
        // For example, "OMX.google.aac.decoder" and "c2.android.mp3.decoder" score 1.
        // "OMX.MTK.AUDIO.DECODER.RAW" scores -1 on API 25 but 0 on API 26 and later.
        return if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            1
        } else if (H_2.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") {
            -1
        } else {
            0
        }
    }

    @Throws(IOException::class)
    override fun g(reader: JsonReader): Any {
        val encoder = V8.a_2.a
        reader.beginObject()
        var filename: String? = null
        var contents: ByteArray? = null
        // Keys may come in any order, unknown keys are skipped, and for a repeated key the last
        // value wins.
        while (reader.hasNext()) {
            val key = reader.nextName()
            if (key == "filename") {
                filename = reader.nextString() ?: throw NullPointerException("Null filename")
            } else if (key == "contents") {
                // Flag 2 is Base64.NO_WRAP. Malformed base64 makes decode throw
                // IllegalArgumentException, not IOException.
                contents = Base64.decode(reader.nextString(), 2) ?: throw NullPointerException("Null contents")
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
        if (filename != null && contents != null) {
            return U8.g(filename, contents)
        }
        // Every missing field is named, so an object lacking both fields yields "Missing required
        // properties: filename contents".
        val builder = StringBuilder()
        if (filename == null) {
            builder.append(" filename")
        }
        if (contents == null) {
            builder.append(" contents")
        }
        throw IllegalStateException("Missing required properties:" + builder)
    }

    /**
     * Each dispatched event is ignored.
     */
    override fun invoke(listener: AnalyticsListener) {
    }

    companion object {
        @JvmStatic
        fun toBundle(key: String, value: String): Bundle {
            val bundle = Bundle()
            bundle.putString(key, value)
            return bundle
        }

        @JvmStatic
        fun getActivityViewModelFactory(fragment: Fragment, message: String): ViewModelProvider.Factory {
            val factory = fragment.requireActivity().defaultViewModelProviderFactory
            // A null factory throws a NullPointerException that names message as the expression.
            Intrinsics.checkNotNullExpressionValue(factory, message)
            return factory
        }

        @JvmStatic
        fun concatFour(first: String, second: String, third: String, fourth: String): String {
            return StringBuilder(first).append(second).append(third).append(fourth).toString()
        }

        @JvmStatic
        fun putColor(red: Int, green: Int, blue: Int, map: HashMap<String, Int>, key: String) {
            // Color.rgb sets alpha to 255, so (255, 0, 0) stores 0xFFFF0000 and replaces any
            // existing value for key.
            map.put(key, Color.rgb(red, green, blue))
        }

        @JvmStatic
        fun log(prefix: String, value: Int, tag: String) {
            // The text is prefix immediately followed by value, so "count=" and 3 give "count=3".
            // The tag is passed first.
            n_2.f(tag, StringBuilder(prefix).append(value).toString())
        }
    }
}
