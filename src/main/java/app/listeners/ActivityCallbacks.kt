package app.listeners

import app.backup.TrialManager
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import constants.Constants

/** Callbacks of an activity's ads; kind 3: the Pro screen's rewarded ad gives an hour without ads. */
class ActivityCallbacks(private val target: Any, private val kind: Int) : OnUserEarnedRewardListener {

    override fun onUserEarnedReward(reward: RewardItem) {
        if (kind != 3) return
        val packages = target as JoltProPackages
        // The hour runs from the end of the current trial while one is active, else from now.
        val info = TrialManager.getTrialInfo()
        info.endsOn = maxOf(info.endsOn, System.currentTimeMillis()) + 60 * 60 * 1000L
        info.type = "TYPE_ADS_FREE"
        TrialManager.saveTrialInfo(info)
        Constants.scheduleExpiry(info.endsOn, packages, "ADS_FREE_EXPIRED")
    }
}
