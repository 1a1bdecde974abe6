/*
 * Passes AdMob full-screen events for an ad started by showFullScreenAd to the optional caller
 * callback. It clears the manager's adMobInterstitial once the ad is shown or dismissed.
 */
package app.ads

import app.ads.FullScreenAdManager.FullScreenAdCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdMobShowContentCallback(
    private val callback: FullScreenAdCallback?,
    private val manager: FullScreenAdManager
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        callback?.onAdDismissed()
        manager.adMobInterstitial = null
    }

    /**
     * A failed show only reports the message and leaves adMobInterstitial set on the manager.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        callback?.onAdFailed(error.message)
    }

    override fun onAdShowedFullScreenContent() {
        callback?.onAdShown()
        manager.adMobInterstitial = null
    }
}
