// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, FirebasePerformance),
// which no registry here serves. Plain stand-in: traces time themselves and log the result.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private volatile boolean collectionEnabled = true;

    private FirebasePerformance() {}

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    /** A new, not yet started trace. */
    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }

    /** A new trace, already started. */
    public static Trace startTrace(String traceName) {
        Trace trace = getInstance().newTrace(traceName);
        trace.start();
        return trace;
    }

    public void setPerformanceCollectionEnabled(boolean enable) {
        // The flag is kept only in memory here, so it resets when the process restarts; the
        // library persists it across launches.
        collectionEnabled = enable;
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }
}
