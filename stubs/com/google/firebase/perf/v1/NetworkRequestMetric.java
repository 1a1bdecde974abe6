// Stand-in for Firebase Performance's NetworkRequestMetric proto (com.google.firebase:firebase-perf), which no
// registry here serves.
package com.google.firebase.perf.v1;

public final class NetworkRequestMetric {
}
