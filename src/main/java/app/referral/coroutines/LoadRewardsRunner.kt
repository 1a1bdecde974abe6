/*
 * Fills the list with referrer rewards and shows the rewards layout only on a success status. The
 * progress view is hidden unless the call throws.
 */
package app.referral.coroutines

import utils.ViewUtils
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity

suspend fun ReferralActivity.loadRewards() {
    val response = viewModel.referralRepo.getRewards("referrer")
    if (response.status) {
        adapter.submitList(response.data)
        ViewUtils.show(binding.rewardsLayout)
    }
    ViewUtils.hide(binding.progress)
}
