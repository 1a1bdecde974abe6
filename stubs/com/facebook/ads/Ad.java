// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, Ad), which no registry here
// serves.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    boolean isAdInvalidated();

    void destroy();

    interface LoadAdConfig {}

    interface LoadConfigBuilder {
        LoadAdConfig build();
    }
}
