// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, InitializationStatus), which no
// registry here serves.
package com.google.android.gms.ads.initialization;

/** The outcome of MobileAds.initialize. */
public interface InitializationStatus {}
