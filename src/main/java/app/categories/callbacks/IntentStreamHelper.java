/*
 * Reads the EXTRA_STREAM Uri from an intent with the typed getParcelableExtra overload, which
 * needs API 33, and returns null if the extra is absent.
 */
package app.categories.callbacks;

import android.content.Intent;
import android.net.Uri;

public final class IntentStreamHelper {
    public static Object getStreamUri(Intent intent) {
        return intent.getParcelableExtra("android.intent.extra.STREAM", Uri.class);
    }
}
