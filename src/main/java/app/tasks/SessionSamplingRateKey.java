package app.tasks;

import com.google.firebase.perf.config.ConfigurationFlag;

/**
 * getDeviceCacheFlag() and getMetadataFlag() give two names for one key, and they differ in form.
 */
public final class SessionSamplingRateKey extends ConfigurationFlag<Object> {

    public static SessionSamplingRateKey INSTANCE;

    public SessionSamplingRateKey() {
    }

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }

    @Override
    public final String getMetadataFlag() {
        // This name says "percentage", while getDeviceCacheFlag() says "Rate".
        return "sessions_sampling_percentage";
    }
}
