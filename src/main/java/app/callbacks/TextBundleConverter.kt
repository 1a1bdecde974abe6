/*
 * Groups several unrelated callbacks: a task continuation that unwraps a TokenResult, a mapper
 * that writes a CaptionCue into a Bundle, a component factory, and a Bundle reader that builds an
 * f_2 through q_2's builder with range checks. apply writes the text and its known span types
 * first, then every layout property, then an optional bitmap as PNG bytes. The keys come from
 * CaptionCue and the span classes, so any reader must use the same keys and span type ids.
 */
package app.callbacks

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spanned
import core.AppContextHolder
import captions.CaptionCue
import captions.EmphasisSpan
import captions.RubyTextSpan
import captions.SpanBundler
import captions.SpeakerSpan
import captions.VerticalTextSpan
import com.google.android.exoplayer2.f_2
import com.google.android.exoplayer2.q_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentCreator
import components.ComponentResolver
import eventsinks.EventConsumer
import popup.PopupModel
import popup.PopupRenderer
import app.telemetry.ConnectionHost
import tokens.TokenResult
import transforms.ObjectMapping
import validation.Checks
import java.io.ByteArrayOutputStream
import java.util.ArrayList

class TextBundleConverter() : f_2.a_2, ObjectMapping.Mapper, Continuation<Any?, Any?>,
    OnFailureListener, ComponentCreator, EventConsumer {

    constructor(settings: ConnectionHost.Settings, model: PopupModel, renderer: PopupRenderer) : this()

    override fun then(task: Task<Any?>): Any? {
        // On success, the value read from the TokenResult is wrapped in a completed Task;
        // otherwise the task's exception is passed on in a failed Task.
        return if (task.isSuccessful) {
            val headline = (task.result as TokenResult).readValue()
            Tasks.forResult(headline)
        } else {
            Tasks.forException(task.exception!!)
        }
    }

    override fun apply(obj: Any): Bundle {
        obj as CaptionCue
        val bundle = Bundle()
        val text = obj.text
        // A null text writes neither the text nor any spans, so both keys are absent from the
        // bundle.
        if (text != null) {
            bundle.putCharSequence(CaptionCue.KEY_TEXT, text)

            // Persist the spans to the bundle as well.
            // Span type ids: 1 ruby text, 2 emphasis, 3 vertical text, 4 speaker.
            if (text is Spanned) {
                // Each span type is collected in its own pass, so the list holds all ruby spans
                // first, then emphasis, vertical and speaker spans, not in text order.
                // spanToBundle receives the text, the span, its type id and its extra data.
                val spanBundles = ArrayList<Bundle>()
                for (span in text.getSpans(0, text.length, RubyTextSpan::class.java)) {
                    val spanData = Bundle()
                    spanData.putString(RubyTextSpan.KEY_TEXT, span.rubyText)
                    spanData.putInt(RubyTextSpan.KEY_POSITION, span.rubyPosition)
                    spanBundles.add(SpanBundler.spanToBundle(text, span, 1, spanData))
                }
                for (span in text.getSpans(0, text.length, EmphasisSpan::class.java)) {
                    val spanData = Bundle()
                    spanData.putInt(EmphasisSpan.KEY_MARK_SHAPE, span.markShape)
                    spanData.putInt(EmphasisSpan.KEY_MARK_FILL, span.markFill)
                    spanData.putInt(EmphasisSpan.KEY_MARK_POSITION, span.markPosition)
                    spanBundles.add(SpanBundler.spanToBundle(text, span, 2, spanData))
                }
                for (span in text.getSpans(0, text.length, VerticalTextSpan::class.java)) {
                    // Vertical text spans carry no extra data, so null is passed.
                    spanBundles.add(SpanBundler.spanToBundle(text, span, 3, null))
                }
                for (span in text.getSpans(0, text.length, SpeakerSpan::class.java)) {
                    val spanData = Bundle()
                    spanData.putString(SpeakerSpan.KEY_NAME, span.speakerName)
                    spanBundles.add(SpanBundler.spanToBundle(text, span, 4, spanData))
                }
                // The spans key is written only when at least one known span exists; Spanned text
                // that holds only other span types stores its text alone.
                if (!spanBundles.isEmpty()) {
                    bundle.putParcelableArrayList(CaptionCue.KEY_SPANS, spanBundles)
                }
            }
        }

        // Set the properties
        bundle.putSerializable(CaptionCue.KEY_TEXT_ALIGNMENT, obj.textAlignment)
        // Every property below is written whether or not text or a bitmap is present, so these
        // keys are always in the bundle.
        bundle.putSerializable(CaptionCue.KEY_MULTI_ROW_ALIGNMENT, obj.multiRowAlignment)
        bundle.putFloat(CaptionCue.KEY_LINE, obj.line)
        bundle.putInt(CaptionCue.KEY_LINE_TYPE, obj.lineType)
        bundle.putInt(CaptionCue.KEY_LINE_ANCHOR, obj.lineAnchor)
        bundle.putFloat(CaptionCue.KEY_POSITION, obj.position)
        bundle.putInt(CaptionCue.KEY_POSITION_ANCHOR, obj.positionAnchor)
        bundle.putInt(CaptionCue.KEY_TEXT_SIZE_TYPE, obj.textSizeType)
        bundle.putFloat(CaptionCue.KEY_TEXT_SIZE, obj.textSize)
        bundle.putFloat(CaptionCue.KEY_SIZE, obj.size)
        bundle.putFloat(CaptionCue.KEY_BITMAP_HEIGHT, obj.bitmapHeight)
        bundle.putBoolean(CaptionCue.KEY_WINDOW_COLOR_SET, obj.windowColorSet)
        bundle.putInt(CaptionCue.KEY_WINDOW_COLOR, obj.windowColor)
        bundle.putInt(CaptionCue.KEY_VERTICAL_TYPE, obj.verticalType)
        bundle.putFloat(CaptionCue.KEY_SHEAR_DEGREES, obj.shearDegrees)
        bundle.putInt(CaptionCue.KEY_Z_INDEX, obj.zIndex)

        // If we have an image attached, save the bitmap as a byte[]. Otherwise, don't set the
        // image
        val bitmap = obj.bitmap
        if (bitmap != null) {
            val byteStream = ByteArrayOutputStream()
            // Bitmap.compress ignores the quality value for PNG, so 0 still gives lossless output;
            // its Boolean result is passed to AppContextHolder.require before the bytes are
            // stored.
            AppContextHolder.require(
                bitmap.compress(
                    Bitmap.CompressFormat.PNG,  /* quality= */0, byteStream
                )
            )
            bundle.putByteArray(CaptionCue.KEY_BITMAP, byteStream.toByteArray())
        }
        return bundle
    }

    override fun invoke(o: Any?) {
        o as ConnectionHost
    }

    override fun onFailure(e: Exception) {
        // Failures are ignored.
    }

    override fun create(resolver: ComponentResolver): Any? {
        // create passes the resolver straight to FirebaseSessionsRegistrar.f and returns its
        // result.
        return FirebaseSessionsRegistrar.f(resolver)
    }

    /**
     * Builds an f_2 from a bundle; each field falls back to the value in q_2.a_2.f when its key is
     * missing.
     */
    override fun h(bundle: Bundle): f_2 {
        val builder = q_2.a_2.a_3()
        val defaults = q_2.a_2.f

        val contentCat = bundle.getLong(
            q_2.a_2.g, defaults.a
        )
        // A negative value fails checkArgument; for example, -5 fails while 0 passes.
        Checks.checkArgument(contentCat >= 0L)
        builder.a = contentCat

        val additionalCat = bundle.getLong(
            q_2.a_2.q, defaults.b
        )
        // b must be Long.MIN_VALUE or non-negative, so -1 fails while Long.MIN_VALUE passes.
        Checks.checkArgument(additionalCat == Long.MIN_VALUE || additionalCat >= 0L)
        builder.b = additionalCat

        // The three Boolean fields are read without any check.
        builder.c = bundle.getBoolean(
            q_2.a_2.r, defaults.c
        )
        builder.d = bundle.getBoolean(
            q_2.a_2.x, defaults.d
        )
        builder.e = bundle.getBoolean(
            q_2.a_2.y, defaults.e
        )

        // The f_2 returned is the q_2.b_2 built from the filled builder.
        return q_2.b_2(builder)
    }
}
