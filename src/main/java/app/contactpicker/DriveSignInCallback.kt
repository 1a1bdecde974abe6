package app.contactpicker

import utils.showToast

/**
 * Result of the referral sheet's Google sign-in: on success the claim is tried again, now that
 * an account is stored; a failure ends the loading state and shows the message.
 */
class DriveSignInCallback(val fragment: NewUserReferralBottomSheet) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        fragment.hideLoading()
        if (success) fragment.binding.claimButton.performClick() else fragment.activity?.showToast(message)
    }
}
