/*
 * Listener for the Facebook interstitial created in showFullScreenAd. When the ad loads, it shows
 * the ad held on the manager and reports the outcome to the optional callback. It also forwards
 * errors, display and dismissal, and errors are logged through RemoteConfig as well.
 */
package app.ads

import app.ads.FullScreenAdManager.FullScreenAdCallback
import helpers.RemoteConfig
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class FacebookShowListener(
    private val callback: FullScreenAdCallback?,
    private val manager: FullScreenAdManager
) : InterstitialAdListener {

    override fun onAdLoaded(ad: com.facebook.ads.Ad) {
        // The manager's current ad is checked, not the ad argument. If that ad is not loaded, or
        // is loaded but invalidated, the callback gets a failure with an empty message.
        if (manager.facebookInterstitial?.isAdLoaded == true) {
            if (!manager.facebookInterstitial!!.isAdInvalidated) {
                manager.facebookInterstitial?.show()
                callback?.onAdShown()
            } else {
                callback?.onAdFailed("")
            }
        } else {
            callback?.onAdFailed("")
        }
    }

    override fun onError(ad: com.facebook.ads.Ad?, adError: AdError) {
        RemoteConfig.logError("Facebook onError : ${adError.errorMessage }")
        callback?.onAdFailed(adError.errorMessage)
    }

    override fun onInterstitialDismissed(ad: com.facebook.ads.Ad) {
        callback?.onAdDismissed()
    }

    override fun onInterstitialDisplayed(ad: com.facebook.ads.Ad) {
        callback?.onAdShown()
    }

    override fun onAdClicked(ad: com.facebook.ads.Ad) {}
    override fun onLoggingImpression(ad: com.facebook.ads.Ad) {}
}
