package app.tasks;

import com.google.firebase.perf.config.ConfigurationFlag;

/**
 * Key class; getDeviceCacheFlag() gives its Firebase Performance prefs key name.
 */
public final class TimeLimitSecKey extends ConfigurationFlag<Object> {

    public static TimeLimitSecKey INSTANCE;

    public TimeLimitSecKey() {
    }

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.TimeLimitSec";
    }
}
