// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, FirebaseMessaging),
// which no registry here serves. There is no messaging server: topic subscriptions are kept in this
// process and the registration token is a random id made once per process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    public static final String INSTANCE_ID_SCOPE = "FCM";

    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();
    private String token;
    /**
     * Starts true in each process and is never stored, while the library keeps this setting across
     * app restarts and takes its default from the manifest.
     */
    private boolean autoInitEnabled = true;

    private FirebaseMessaging() {}

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }

    public Task<Void> subscribeToTopic(String topic) {
        String name = checkTopic(topic);
        synchronized (this) {
            topics.add(name);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        String name = checkTopic(topic);
        synchronized (this) {
            topics.remove(name);
        }
        return Tasks.forResult(null);
    }


    public synchronized boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public synchronized void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }

    private static String checkTopic(String topic) {
        String name = topic != null && topic.startsWith("/topics/") ? topic.substring(8) : topic;
        if (name == null || !name.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            throw new IllegalArgumentException(
                    "Invalid topic name: " + topic + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}.");
        }
        return name;
    }
}
