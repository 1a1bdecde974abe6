package app.tasks;

import com.google.firebase.perf.config.ConfigurationFlag;

/**
 * Key class; getDeviceCacheFlag() gives its Firebase Performance prefs key name.
 */
public final class TraceEventCountForegroundKey extends ConfigurationFlag<Object> {

    public static TraceEventCountForegroundKey INSTANCE;

    public TraceEventCountForegroundKey() {
    }

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }
}
