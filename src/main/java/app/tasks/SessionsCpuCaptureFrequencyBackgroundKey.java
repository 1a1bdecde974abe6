package app.tasks;

import com.google.firebase.perf.config.ConfigurationFlag;

/**
 * getDeviceCacheFlag() and getMetadataFlag() give two names for one key, and they differ in form.
 */
public final class SessionsCpuCaptureFrequencyBackgroundKey extends ConfigurationFlag<Object> {

    public static SessionsCpuCaptureFrequencyBackgroundKey INSTANCE;

    public SessionsCpuCaptureFrequencyBackgroundKey() {
    }

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyBackgroundMs";
    }

    @Override
    public final String getMetadataFlag() {
        // Snake-case name, shorter than getDeviceCacheFlag(); the two must stay paired.
        return "sessions_cpu_capture_frequency_bg_ms";
    }
}
