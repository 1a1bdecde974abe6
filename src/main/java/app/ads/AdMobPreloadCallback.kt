/*
 * Handles the result of an AdMob interstitial preload. A loaded ad goes into FullScreenAdManager's
 * shared static cache before the lambda gets true; a failure gives false and leaves the cache as
 * it was.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdMobPreloadCallback(
    private val callback: (Boolean) -> Unit
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        FullScreenAdManager.adMobInterstitialCache = ad
        callback(true)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        callback(false)
    }
}
