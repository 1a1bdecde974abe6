// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, RewardedAd), which no registry here
// serves. There is no ad server: a load reports a failed load (no fill) to its callback, so no
// rewarded ad is ever created.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    /**
     * The context, ad unit ID and request are ignored in this stub, whereas the Mobile Ads SDK
     * uses them to request a rewarded ad for that unit.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            final RewardedAdLoadCallback loadCallback) {
        MobileAds.failLoad(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(MobileAds.noFill());
            }
        });
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener);
}
