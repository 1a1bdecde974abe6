/*
 * Adjusts a notification channel, either removing its sound by passing a null URI and null
 * attributes, or turning on its light.
 */
package app.incall.support;

import android.app.NotificationChannel;

public final class NotificationChannelConfigurer {
    public static void clearSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void enableLightIndicator(NotificationChannel channel) {
        channel.enableLights(true);
    }
}
