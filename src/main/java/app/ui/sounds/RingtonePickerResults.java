/*
 * Reads the picked ringtone Uri from a picker result intent, and returns null when the extra is
 * absent.
 */
package app.ui.sounds;

import android.content.Intent;
import android.net.Uri;

public final class RingtonePickerResults {
    public static Object getPickedUri(Intent intent) {
        return intent.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI", Uri.class);
    }
}
