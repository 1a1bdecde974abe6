package app.tasks;

/**
 * Key class with no d() override; c() gives its Firebase Performance prefs key name.
 */
public final class TraceEventCountForegroundKey extends Qd.a_2 {

    public static TraceEventCountForegroundKey INSTANCE;

    public TraceEventCountForegroundKey() {
        // Every key class in this set passes 0 here.
        super(0);
    }

    @Override
    public final String c() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }
}
