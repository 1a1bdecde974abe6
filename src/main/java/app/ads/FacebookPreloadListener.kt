/*
 * Listener for a Facebook interstitial preload. It reports load success as true and any error as
 * false to the caller's lambda. Once that ad is displayed, it clears the shared
 * facebookInterstitialCache so a later preload creates a new ad.
 */
package app.ads

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class FacebookPreloadListener(
    private val callback: (Boolean) -> Unit
) : InterstitialAdListener {

    override fun onAdLoaded(ad: com.facebook.ads.Ad) {
        callback(true)
    }

    override fun onError(ad: com.facebook.ads.Ad?, adError: AdError) {
        callback(false)
    }

    override fun onInterstitialDisplayed(ad: Ad) {
        FullScreenAdManager.facebookInterstitialCache = null

    }

    override fun onAdClicked(ad: com.facebook.ads.Ad) {}
    override fun onInterstitialDismissed(ad: com.facebook.ads.Ad) {}
    override fun onLoggingImpression(ad: com.facebook.ads.Ad) {}
}
