package app.tasks;

/**
 * c() and d() give two names for one key, and they differ in form.
 */
public final class SessionSamplingRateKey extends Qd.a_2 {

    public static SessionSamplingRateKey INSTANCE;

    public SessionSamplingRateKey() {
        super(0);
    }

    @Override
    public final String c() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }

    @Override
    public final String d() {
        // This name says "percentage", while c() says "Rate".
        return "sessions_sampling_percentage";
    }
}
