/*
 * Creates a notification builder bound to a channel id, and supplies a fixed thirty-minute
 * Duration.
 */
package app.incall.support;

import android.app.Notification;
import android.content.Context;

import java.time.Duration;

public final class NotificationBuilderFactory {
    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static Duration getHalfHourDuration() {
        return Duration.ofMinutes(30);
    }
}
