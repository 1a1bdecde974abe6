/*
 * Each reward rewrites the stored trial as ads-free and schedules its expiry alarm at the new end
 * time; other kinds return at once.
 */
package app.listeners

import app.backup.TrialManager
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import constants.Constants

/**
 * The Pro screen's rewarded ad (RewardedAdCallback passes kind 3): a watched ad earns the one-hour
 * ads-free pack, stored as a TYPE_ADS_FREE trial with its ADS_FREE_EXPIRED alarm (what RebootReceiver
 * and AlarmReceiver read back). A pack still running is extended, never shortened.
 */
class ActivityCallbacks(private val packages: JoltProPackages, private val kind: Int) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        if (kind != 3) return
        val info = TrialManager.getTrialInfo()
        // Adds one hour, 3,600,000 ms, to the later of now and the current end. With 20 minutes
        // left the pack ends 80 minutes from now, and an expired pack ends an hour from now.
        info.endsOn = maxOf(System.currentTimeMillis(), info.endsOn) + 3_600_000L
        info.type = "TYPE_ADS_FREE"
        TrialManager.saveTrialInfo(info)
        Constants.scheduleExpiry(info.endsOn, packages, "ADS_FREE_EXPIRED")
    }
}
