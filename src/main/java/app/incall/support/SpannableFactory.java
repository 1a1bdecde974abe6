/*
 * Wraps text in a new Spannable and sets a span over its whole length. Null text returns null.
 */
package app.incall.support;

import android.text.Spannable;

public final class SpannableFactory {
    public static Spannable createSpannable(CharSequence charSequence) {
        if (charSequence == null) {
            return null;
        }
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(charSequence);
        spannable.setSpan(null, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
