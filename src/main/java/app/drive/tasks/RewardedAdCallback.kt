/*
 * Finishes a rewarded ad load for the packages screen. In either outcome it dismisses the ad
 * dialog and logs an event. A failure also shows a generic error toast. A loaded ad is shown at
 * once, with ActivityCallbacks receiving the reward.
 */
package app.drive.tasks

import app.listeners.ActivityCallbacks
import utils.AnalyticsEvent
import utils.ViewUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.JoltProPackages

class RewardedAdCallback(private val packages: JoltProPackages) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        ViewUtils.track(AnalyticsEvent("REWARDED_ADS_FAILED"))
        packages.dismissAdDialog()
        packages.showToast(packages.getString(R.string.something_went_wrong))
    }
    override fun onAdLoaded(ad: RewardedAd) {
        ViewUtils.track(AnalyticsEvent("REWARDED_ADS_SHOWN"))
        packages.dismissAdDialog()
        ad.show(packages, ActivityCallbacks(packages, 3))
    }
}
