// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, InterstitialAd), which no registry
// here serves. There is no ad server: a load reports a failed load (no fill) to its callback, so no
// interstitial is ever created.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public abstract class InterstitialAd {
    /**
     * The context, ad unit ID and request are ignored in this stub, whereas the Mobile Ads SDK
     * uses them to request an interstitial for that unit.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            final InterstitialAdLoadCallback loadCallback) {
        MobileAds.failLoad(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(MobileAds.noFill());
            }
        });
    }

    public abstract String getAdUnitId();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);

    public abstract void show(Activity activity);
}
