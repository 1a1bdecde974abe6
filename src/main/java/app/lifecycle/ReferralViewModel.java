/*
 * toStyle makes a new InboxStyle on each call, with the lines in list order; an empty list gives a
 * style with no lines.
 */
package app.lifecycle;

import android.app.Notification;

import java.util.ArrayList;

/**
 * Inbox style of a summary notification: one line per entry in {@link #lines}.
 */
public final class ReferralViewModel {
    public final ArrayList<CharSequence> lines = new ArrayList<>();

    public Notification.Style toStyle() {
        Notification.InboxStyle style = new Notification.InboxStyle();
        for (CharSequence line : lines) {
            style.addLine(line);
        }
        return style;
    }
}
