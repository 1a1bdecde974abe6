// Stand-in for Firebase Performance's TransportManager (com.google.firebase:firebase-perf), which no registry
// here serves. Plain stand-in with no transport: a metric handed to syncLog is written to the log.
package com.google.firebase.perf.transport;

import android.util.Log;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;

public class TransportManager {
    public void syncLog(PerfMetric.Builder perfMetricBuilder, ApplicationProcessState appState) {
        PerfMetric metric = perfMetricBuilder.build();
        // Nothing is queued or uploaded: the metric is only logged, whereas the library's
        // transport batches it for sending to the backend.
        Log.d("FirebasePerformance", "Logging " + metric.getNetworkRequestMetric() + " in " + appState);
    }
}
