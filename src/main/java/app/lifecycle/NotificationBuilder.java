/*
 * Callers set the public fields or call the setters, and build() then turns them into one
 * Notification.Builder chain on channelId. Action titles pass through formatText, and flags
 * gathered with setFlag are added onto the built notification afterward. The time is taken when
 * the builder is made and is always shown.
 */
package app.lifecycle;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

/**
 * Collects a notification's parts in fields (title, text, intents, group, public version) and
 * builds it on the given channel. {@link #notification} carries the icon, time, delete intent and
 * flags that go into the built notification.
 */
public final class NotificationBuilder {
    /** Longest text a notification keeps. */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public Notification publicVersion;
    public String groupKey;
    public boolean groupSummary;
    public Bitmap largeIcon;
    public ReferralViewModel style;
    public final ArrayList<Notification.Action> actions = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    /** Cuts a text to the length a notification keeps. */
    public static CharSequence formatText(CharSequence text) {
        // A null text passes through. A 6000-character text keeps its first 5120 characters, and a
        // text of 5120 or fewer is returned unchanged.
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    /**
     * Sets or clears bits in the template's flags: with flags 0b0101, clearing 0b0100 leaves
     * 0b0001 and setting 0b0010 gives 0b0111.
     */
    public void setFlag(int flag, boolean on) {
        if (on) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
    }

    public void setLargeIcon(Bitmap bitmap) {
        largeIcon = bitmap;
    }

    public void addAction(int icon, CharSequence title, PendingIntent intent) {
        // Each action gets a resource icon and a title cut by formatText; actions appear in the
        // order they were added.
        actions.add(new Notification.Action.Builder(Icon.createWithResource(context, icon), formatText(title), intent).build());
    }

    public void setStyle(ReferralViewModel style) {
        this.style = style;
    }

    public Notification build() {
        // Notification.Builder(context, channelId) needs API 26 or later. The small icon and
        // delete intent come from the template notification.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setWhen(notification.when)
                .setShowWhen(true)
                .setGroup(groupKey)
                .setGroupSummary(groupSummary)
                .setPublicVersion(publicVersion);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        for (Notification.Action action : actions) {
            builder.addAction(action);
        }
        if (style != null) {
            builder.setStyle(style.toStyle());
        }
        Notification built = builder.build();
        // The flags are ORed in after build, so setFlag adds to the flags the builder sets but
        // cannot clear any of them.
        built.flags |= notification.flags;
        return built;
    }
}
