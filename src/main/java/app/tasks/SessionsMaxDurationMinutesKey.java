package app.tasks;

/**
 * c() and d() give two names for one key, and they differ in form.
 */
public final class SessionsMaxDurationMinutesKey extends Qd.a_2 {

    public static SessionsMaxDurationMinutesKey INSTANCE;

    public SessionsMaxDurationMinutesKey() {
        super(0);
    }

    @Override
    public final String c() {
        return "com.google.firebase.perf.SessionsMaxDurationMinutes";
    }

    @Override
    public final String d() {
        // This name says "length", while c() says "Duration"; keep both as they are.
        return "sessions_max_length_minutes";
    }
}
