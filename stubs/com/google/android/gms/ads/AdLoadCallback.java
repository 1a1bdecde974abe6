// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, AdLoadCallback), which no registry
// here serves.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
