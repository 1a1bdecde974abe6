// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, RewardedAdLoadCallback), which no
// registry here serves.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {}
