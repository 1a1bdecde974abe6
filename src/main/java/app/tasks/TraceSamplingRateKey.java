package app.tasks;

import com.google.firebase.perf.config.ConfigurationFlag;

/**
 * Key class; getDeviceCacheFlag() gives its Firebase Performance prefs key name.
 */
public final class TraceSamplingRateKey extends ConfigurationFlag<Object> {

    public static TraceSamplingRateKey INSTANCE;

    public TraceSamplingRateKey() {
    }

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.TraceSamplingRate";
    }
}
