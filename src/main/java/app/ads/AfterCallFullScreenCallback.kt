/*
 * Full-screen content callback for the after-call screen. It passes dismiss and show-failure
 * events to the activity's listener through the FullScreenAdCallback interface. When the ad is
 * shown, it clears the shared AdMob preload cache so the next preload loads a new ad.
 */
package app.ads

import app.ads.FullScreenAdManager.FullScreenAdCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.zenvovo.phoneapp.modules.dialer.activities.AfterCallAdActivity

class AfterCallFullScreenCallback(
    listener: AfterCallAdActivity.FullScreenAdListener
) : FullScreenContentCallback() {

    /**
     * This assignment compiles only because FullScreenAdListener is a FullScreenAdCallback.
     */
    private val callback: FullScreenAdCallback = listener

    override fun onAdDismissedFullScreenContent() {
        callback.onAdDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        super.onAdFailedToShowFullScreenContent(p0)
        // The error text is not passed on; the listener always gets an empty message.
        callback.onAdFailed("")
    }

    override fun onAdShowedFullScreenContent() {
        FullScreenAdManager.adMobInterstitialCache = null

    }
}
