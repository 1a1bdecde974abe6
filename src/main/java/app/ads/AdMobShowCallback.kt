/*
 * Handles an AdMob interstitial request started by showFullScreenAd and shows the ad as soon as it
 * loads. The ad is stored on the manager instance and wired to AdMobShowContentCallback for show
 * and dismiss events. It is shown only when the context is an Activity that is not finishing; any
 * other context, such as an Application, is reported to the callback as a failure.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.ads.FullScreenAdManager.FullScreenAdCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

 class AdMobShowCallback(
    private val callback: FullScreenAdCallback?,
    private val manager: FullScreenAdManager,
    private val context: Context
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        manager.adMobInterstitial = ad
        ad.fullScreenContentCallback =
            AdMobShowContentCallback(callback, manager)

        if(context is Activity && !context.isFinishing ) {
            manager.adMobInterstitial?.show(context)
        } else {
            callback?.onAdFailed("Invalid context. Cannot show ad.")
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        callback?.onAdFailed(error.message)
    }
}
