package app.tasks;

import com.google.firebase.perf.config.ConfigurationFlag;

/**
 * getDeviceCacheFlag() and getMetadataFlag() give two names for one key, and they differ in form.
 */
public final class SessionsMemoryCaptureFrequencyBackgroundKey extends ConfigurationFlag<Object> {

    public static SessionsMemoryCaptureFrequencyBackgroundKey INSTANCE;

    public SessionsMemoryCaptureFrequencyBackgroundKey() {
    }

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyBackgroundMs";
    }

    @Override
    public final String getMetadataFlag() {
        // Snake-case name, shorter than getDeviceCacheFlag(); the two must stay paired, unchanged.
        return "sessions_memory_capture_frequency_bg_ms";
    }
}
