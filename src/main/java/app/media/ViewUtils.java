/*
 * Collects small view and text helpers along with callbacks. These inflate a layout, apply a
 * StyleSpan, build strings, log cache read errors and supply one BasicExtractor. Nothing is
 * stored.
 */
package app.media;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.play_billing.zzep;

public final class ViewUtils implements events.ListenerRegistry.Callback, reactive.ValueConsumer,
        extractors.ExtractorSource {
    public ViewUtils(int arg, long l, ResultCallback.EventTime eventTime) {}

    /**
     * Adds height and width to what zzep.zzC returns for defaultValue.
     */
    public static int addToComputedSize(int defaultValue, int height, int width) {
        return zzep.zzC(defaultValue) + height + width;
    }

    public static View inflate(ViewGroup contextParent, int layout, ViewGroup viewGroup, boolean add) {
        // The inflater comes from contextParent's context, but viewGroup is the parent actually
        // used. With add true the view is attached, and viewGroup is returned in place of the new
        // view.
        return LayoutInflater.from(contextParent.getContext()).inflate(layout, viewGroup, add);
    }

    public static StringBuilder builderWith(String string, long l, String string2) {
        return new StringBuilder(string).append(l).append(string2);
    }

    public static void fail(int arg, int arg2, Class clazz) {
        throw null;
    }

    public static void setStyleSpan(int arg, SpannableStringBuilder arg2, int arg3, int arg4, int arg5) {
        // arg is the StyleSpan style and arg5 the span flags. The span covers arg3 up to arg4.
        arg2.setSpan(new StyleSpan(arg), arg3, arg4, arg5);
    }

    @Override  //reactive.ValueConsumer
    public void accept(Object object) {
        // The argument must be a Throwable. Only its message is logged, so a null message shows as
        // the text null after the prefix.
        diagnostics.DebugLog.write("Cache read error: " + ((Throwable) object).getMessage());
    }

    @Override  //extractors.ExtractorSource
    public extractors.MediaExtractor[] createExtractors() {
        // Each call returns a new one-element array holding a fresh BasicExtractor.
        return new extractors.MediaExtractor[]{new formats.BasicExtractor()};
    }

    @Override
    public void invoke(Object object) {
        ((ResultCallback) object).getClass();
    }

    public ViewUtils() {}
}
