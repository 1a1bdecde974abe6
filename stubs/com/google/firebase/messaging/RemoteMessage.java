// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, RemoteMessage), which
// no registry here serves. A message is read from the extras of the delivering intent, the way the
// library does: "google.*" and "gcm.*" keys are metadata, the rest is the data payload.
package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage implements Parcelable {
    final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getTo() {
        return bundle.getString("google.to");
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public String getMessageType() {
        return bundle.getString("message_type");
    }

    public String getCollapseKey() {
        return bundle.getString("collapse_key");
    }

    public long getSentTime() {
        Object sent = bundle.get("google.sent_time");
        if (sent instanceof Long) {
            return (Long) sent;
        }
        try {
            return sent == null ? 0L : Long.parseLong(sent.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String
                        && !key.startsWith("google.")
                        && !key.startsWith("gcm.")
                        && !key.equals("from")
                        && !key.equals("message_type")
                        && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = map;
        }
        return data;
    }

    /** The notification payload ("gcm.n.*" keys), or null when the message has none. */
    public Notification getNotification() {
        // Only the "gcm.n." keys are looked at here, while the library also recognises the older
        // "gcm.notification." prefix when deciding that a message carries a notification.
        if (notification == null && (bundle.containsKey("gcm.n.title") || bundle.containsKey("gcm.n.body")
                || "1".equals(bundle.getString("gcm.n.e")))) {
            notification = new Notification(bundle);
        }
        return notification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(bundle);
    }

    public static final Creator<RemoteMessage> CREATOR = new Creator<RemoteMessage>() {
        @Override
        public RemoteMessage createFromParcel(Parcel in) {
            return new RemoteMessage(in.readBundle(RemoteMessage.class.getClassLoader()));
        }

        @Override
        public RemoteMessage[] newArray(int size) {
            return new RemoteMessage[size];
        }
    };

    public static class Notification {
        private final String title;
        private final String body;
        private final String icon;
        private final String imageUrl;
        private final String channelId;
        private final String clickAction;
        private final String tag;

        /**
         * Each field is read only under its "gcm.n." key; the library also falls back to the
         * "gcm.notification." form of the same key.
         */
        Notification(Bundle bundle) {
            title = bundle.getString("gcm.n.title");
            body = bundle.getString("gcm.n.body");
            icon = bundle.getString("gcm.n.icon");
            imageUrl = bundle.getString("gcm.n.image");
            channelId = bundle.getString("gcm.n.android_channel_id");
            clickAction = bundle.getString("gcm.n.click_action");
            tag = bundle.getString("gcm.n.tag");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getIcon() {
            return icon;
        }

        public android.net.Uri getImageUrl() {
            return imageUrl == null ? null : android.net.Uri.parse(imageUrl);
        }

        public String getChannelId() {
            return channelId;
        }

        public String getClickAction() {
            return clickAction;
        }

        public String getTag() {
            return tag;
        }
    }
}
