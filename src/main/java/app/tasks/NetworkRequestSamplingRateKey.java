package app.tasks;

import com.google.firebase.perf.config.ConfigurationFlag;

/**
 * Key class; getDeviceCacheFlag() gives its Firebase Performance prefs key name.
 */
public final class NetworkRequestSamplingRateKey extends ConfigurationFlag<Object> {

    public static NetworkRequestSamplingRateKey INSTANCE;

    public NetworkRequestSamplingRateKey() {
    }

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.NetworkRequestSamplingRate";
    }
}
