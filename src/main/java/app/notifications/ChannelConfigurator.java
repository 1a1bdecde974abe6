/*
 * Call this before the channel is created, because the system ignores later app changes to lights,
 * vibration and badge.
 */
package app.notifications;

import android.app.NotificationChannel;

/** Missed-call channel settings: lights, vibration and the launcher badge. */
public final class ChannelConfigurator {
    public static void configure(NotificationChannel channel) {
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setShowBadge(true);
    }
}
