/*
 * Static wrappers over single platform calls: ask for keyguard dismissal without a result
 * callback, build the fallback notification channel at default importance, and set the preferred
 * color space for bitmap decoding.
 */
package app.media.tasks;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class NotificationHelper {
    public static void dismissKeyguard(KeyguardManager km, Activity activity) {
        // A null callback means the caller is never told whether the dismissal succeeded.
        km.requestDismissKeyguard(activity, null);
    }

    public static NotificationChannel createFallbackChannel(String channelName) {
        return new NotificationChannel("fcm_fallback_notification_channel", channelName,
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace space) {
        options.inPreferredColorSpace = space;
    }
}
