package app.tasks;

import com.google.firebase.perf.config.ConfigurationFlag;

/**
 * getDeviceCacheFlag() and getMetadataFlag() give two names for one key, and they differ in form.
 */
public final class SessionsMaxDurationMinutesKey extends ConfigurationFlag<Object> {

    public static SessionsMaxDurationMinutesKey INSTANCE;

    public SessionsMaxDurationMinutesKey() {
    }

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.SessionsMaxDurationMinutes";
    }

    @Override
    public final String getMetadataFlag() {
        // This name says "length", while getDeviceCacheFlag() says "Duration"; keep both as they are.
        return "sessions_max_length_minutes";
    }
}
