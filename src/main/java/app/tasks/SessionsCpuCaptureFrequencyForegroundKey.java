package app.tasks;

/**
 * c() and d() give two names for one key, and they differ in form.
 */
public final class SessionsCpuCaptureFrequencyForegroundKey extends Qd.a_2 {

    public static SessionsCpuCaptureFrequencyForegroundKey INSTANCE;

    public SessionsCpuCaptureFrequencyForegroundKey() {
        super(0);
    }

    @Override
    public final String c() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyForegroundMs";
    }

    @Override
    public final String d() {
        // Snake-case name, shorter than c(); the two must stay paired.
        return "sessions_cpu_capture_frequency_fg_ms";
    }
}
