// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, Trace), which no
// registry here serves. Plain stand-in: the trace measures its own duration and logs it on stop.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;
import com.google.firebase.perf.FirebasePerformance;
import java.util.HashMap;
import java.util.Map;

public class Trace {
    private static final String TAG = "FirebasePerformance";

    private final String name;
    private final Map<String, Long> metrics = new HashMap<>();
    private final Map<String, String> attributes = new HashMap<>();
    private long startMs = -1;
    private long endMs = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void start() {
        if (startMs != -1) {
            Log.e(TAG, "Trace '" + name + "' has already started, should not start again!");
            return;
        }
        startMs = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startMs == -1) {
            Log.e(TAG, "Trace '" + name + "' has not been started so unable to stop!");
            return;
        }
        if (endMs != -1) {
            Log.e(TAG, "Trace '" + name + "' has already stopped, should not stop again!");
            return;
        }
        endMs = SystemClock.elapsedRealtime();
        if (FirebasePerformance.getInstance().isPerformanceCollectionEnabled()) {
            // The finished trace is only written to the log here; the library sends it to the
            // Performance Monitoring backend.
            Log.i(TAG, "Trace " + name + ": " + (endMs - startMs) + " ms " + metrics + " " + attributes);
        }
    }

    /**
     * Metrics are counted whether or not the trace has started or stopped, and names are not
     * checked, unlike the library, which refuses such updates with a warning.
     */
    public void incrementMetric(String metricName, long incrementBy) {
        Long current = metrics.get(metricName);
        metrics.put(metricName, (current == null ? 0L : current) + incrementBy);
    }

    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0L : value;
    }

    /**
     * No check of name, value, count or trace state here; the library rejects invalid attributes
     * and caps how many a trace may hold.
     */
    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }
}
