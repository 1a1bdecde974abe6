// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, InterstitialAdListener),
// which no registry here serves.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
