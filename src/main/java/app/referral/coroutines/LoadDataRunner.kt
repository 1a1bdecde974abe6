/*
 * Refreshes the referral user's info while the swipe-refresh spinner shows. On success it stores
 * the returned user, referral and link as the saved UserData, then redraws the screen. On failure
 * or an exception nothing is saved, but the spinner still stops and the views are drawn from
 * whatever was stored before.
 */
package app.referral.coroutines

import app.models.UserData
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity

suspend fun ReferralActivity.loadData(userData: UserData?) {
    try {
        binding.swipeRefresh.isRefreshing = true

        val response = viewModel.referralRepo.getUserInfo(
            userData?.user?.id ?: 0,
            ReferralActivity.getReferralCode(this@loadData)
        )

        if (response.status && response.data != null) {
            val userToSave = UserData().also {
                // The referral code is kept in the token field of the saved data.
                it.token = ReferralActivity.getReferralCode(this@loadData)
                it.user = response.data!!.user
                it.referral = response.data!!.referral
                it.referralLink = response.data!!.referralLink
            }
            settings.setUserData(userToSave)
        }

        updateViews()

        binding.swipeRefresh.isRefreshing = false
    } catch (e: Exception) {
        e.printStackTrace()
        // The catch path repeats the spinner reset and updateViews, so the screen leaves the
        // refreshing state even when the request throws.
        binding.swipeRefresh.isRefreshing = false
        updateViews()
    }
}
