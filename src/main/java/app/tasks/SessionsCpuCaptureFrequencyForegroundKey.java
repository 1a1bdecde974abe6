package app.tasks;

import com.google.firebase.perf.config.ConfigurationFlag;

/**
 * getDeviceCacheFlag() and getMetadataFlag() give two names for one key, and they differ in form.
 */
public final class SessionsCpuCaptureFrequencyForegroundKey extends ConfigurationFlag<Object> {

    public static SessionsCpuCaptureFrequencyForegroundKey INSTANCE;

    public SessionsCpuCaptureFrequencyForegroundKey() {
    }

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyForegroundMs";
    }

    @Override
    public final String getMetadataFlag() {
        // Snake-case name, shorter than getDeviceCacheFlag(); the two must stay paired.
        return "sessions_cpu_capture_frequency_fg_ms";
    }
}
