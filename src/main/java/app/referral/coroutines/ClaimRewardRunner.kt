/*
 * Sends a reward claim for the referral user and shows the server's message as a toast, whether
 * the claim succeeds or not. On success it reloads the screen and starts the free-trial grant in
 * its own coroutine on the activity's lifecycle scope. Exceptions are only logged.
 */
package app.referral.coroutines

import androidx.lifecycle.lifecycleScope
import utils.ViewUtils
import com.zenvovo.phoneapp.data.model.Rewards
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity
import kotlinx.coroutines.launch

suspend fun ReferralActivity.claimReward(rewards: Rewards) {
    try {
        val response =
            viewModel.referralRepo.claimRewards(
                getReferralData()?.user?.id ?: 0,
                rewards.id ?: 0,
                ReferralActivity.getReferralCode(this@claimReward)
            )
        if (response.status) {
            ViewUtils.showToast(this, response.message)

            refreshData()

            // The claim went through, so grant the free trials now
            (this@claimReward).lifecycleScope.launch {
                // launch returns at once, so hideLoading below runs before the grant finishes.
                // giveUserFreeTrials then hides the loading indicator again when it ends.
                giveUserFreeTrials()
            }
        } else {
            ViewUtils.showToast(this, response.message)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    hideLoading()
}
