/*
 * Callback that receives a context, a Spannable and a float, and applies a span with them.
 */
package app.ui.widgets;

import android.content.Context;
import android.text.Spannable;

public interface SpanApplier {
    void applySpan(Context ctx, Spannable text, float spec);
}
