package app.tasks;

import com.google.firebase.perf.config.ConfigurationFlag;

/**
 * Key class; getDeviceCacheFlag() gives its Firebase Performance prefs key name.
 */
public final class TraceEventCountBackgroundKey extends ConfigurationFlag<Object> {

    public static TraceEventCountBackgroundKey INSTANCE;

    public TraceEventCountBackgroundKey() {
    }

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }
}
