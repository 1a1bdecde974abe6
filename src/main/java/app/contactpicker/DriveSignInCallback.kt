/*
 * Invoked once with the sign-in outcome and a message; the claim runs in the fragment's
 * lifecycleScope.
 */
package app.contactpicker

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import utils.showToast

/**
 * Result of the referral sheet's Google sign-in (made without registering the user, so only the
 * Google account's data is stored): on success the reward is claimed with that account, a failure
 * ends the loading state and shows the message.
 */
class DriveSignInCallback(val fragment: NewUserReferralBottomSheet) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        // Loading ends on every path and is turned back on only when a claim starts.
        fragment.hideLoading()
        if (!success) {
            // With the fragment detached, activity is null and no toast is shown.
            fragment.activity?.showToast(message)
            return
        }
        val referralInfo = fragment.settings.getReferralInfo() ?: return
        fragment.showLoading()
        fragment.lifecycleScope.launch { ClaimRewardsCoroutine(fragment, referralInfo).run() }
    }
}
