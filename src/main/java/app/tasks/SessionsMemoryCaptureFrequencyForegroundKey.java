package app.tasks;

/**
 * c() and d() give two names for one key, and they differ in form.
 */
public final class SessionsMemoryCaptureFrequencyForegroundKey extends Qd.a_2 {

    public static SessionsMemoryCaptureFrequencyForegroundKey INSTANCE;

    public SessionsMemoryCaptureFrequencyForegroundKey() {
        super(0);
    }

    @Override
    public final String c() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
    }

    @Override
    public final String d() {
        // Snake-case name, shorter than c(); the two must stay paired, unchanged.
        return "sessions_memory_capture_frequency_fg_ms";
    }
}
