/*
 * Plain mutable holder with public fields and no logic; callers set each field directly.
 */
package app.incall.support;

import android.net.Uri;

/**
 * What a missed-call notification shows of a caller: the name (or the number when not saved),
 * the number, the contact's photo and the label (1 for a video call).
 */
public final class CallDetails {
    public int label;
    public String displayName;
    public String phoneNumber;
    public Uri photoUri;
}
