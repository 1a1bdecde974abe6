/*
 * Creates notification channels from an id, a name and an importance. The no-argument form fixes
 * the id and the name and uses default importance.
 */
package app.incall.support;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /** The channel the missed-call notifications are posted on. */
    public static NotificationChannel createChannel() {
        return createChannel("Missed Call Notifications", "Missed calls", android.app.NotificationManager.IMPORTANCE_DEFAULT);
    }
}
