// Stand-in for Firebase Performance's PerfMetric proto and its builder (com.google.firebase:firebase-perf),
// which no registry here serves.
package com.google.firebase.perf.v1;

public final class PerfMetric {
    private NetworkRequestMetric networkRequestMetric;

    public static Builder newBuilder() {
        return new Builder();
    }

    public NetworkRequestMetric getNetworkRequestMetric() {
        return networkRequestMetric;
    }

    public static final class Builder {
        private final PerfMetric instance = new PerfMetric();

        public Builder setNetworkRequestMetric(NetworkRequestMetric value) {
            instance.networkRequestMetric = value;
            return this;
        }

        public PerfMetric build() {
            // Returns the builder's own instance on every call, so setters called after build
            // change metrics already built; protobuf builders return a new immutable message.
            return instance;
        }
    }
}
