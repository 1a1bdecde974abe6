/*
 * Routes a click to one of four handlers chosen by `actionId`, casting `target` to the screen type
 * that handler works on. Value 0 opens the conference manager from the dialpad fragment, 1 checks
 * and submits the entered OTP, 2 opens the referral screen or starts sign-in, and any other value
 * acts on the referral bottom sheet's current reward action. The `target` must be the type its
 * `actionId` expects, or the cast throws `ClassCastException`. Sign-in and reward claiming are
 * started through `CoroutineLauncher` on the target's `LifecycleScope`.
 */
package app.incall.controls

import android.view.View
import app.listeners.AnalyticsLogger
import app.contactpicker.ClaimRewardsCoroutine
import app.contactpicker.NewUserReferralBottomSheet
import app.contactpicker.SignInWithGoogleCoroutine
import app.coroutines.CoroutineLauncher
import app.drive.tasks.SignInCoroutine
import utils.hideKeyboard
import app.lifecycle.LifecycleScope
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import com.zenvovo.phoneapp.modules.verification.SmsVerification
import com.zenvovo.phoneapp.ui.activities.JoltProPackages

// One listener class shared by several screens; actionId selects the handler.
class ActionClickListener(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // If the fragment is detached, `activity` is null and the safe call does nothing;
                // an activity of any other type makes the cast throw.
                val fragment = this.target as DialpadFragment3
                (fragment.activity as MainCallActivity?)?.showConferenceManager(true)
            }
            1 -> {
                val verification = this.target as SmsVerification
                verification.hideKeyboard()
                // Text of four or more characters is submitted and the method returns, so `string`
                // only ever holds the error text. For example, "123" shows the invalid-code
                // message, while "1234" calls `verifyOtp`.
                val string = if (verification.ui.otpView.text.toString().length >= 4) {
                    verification.verifyOtp(verification.ui.otpView.text.toString())
                    return
                } else {
                    verification.getString(R.string.enter_valid_verification_code)
                }
                verification.showTopMessage(string)
            }
            2 -> {
                val packages = this.target as JoltProPackages
                val driveHelper = packages.joltProManager
                // The referral screen opens only when both the helper reports signed in and an
                // account is stored; if either is missing, sign-in is launched instead.
                if (driveHelper.isSignedIn() && packages.settings.account != null) {
                    packages.openReferral()
                    return
                }
                val lifecycleScope = LifecycleScope.get(packages)
                CoroutineLauncher.launch(lifecycleScope, null, null, SignInCoroutine(packages), 3)
            }
            else -> {
                val referralSheet = this.target as NewUserReferralBottomSheet
                when (referralSheet.rewardAction) {
                    NewUserReferralBottomSheet.RewardAction.CLAIM -> {
                        AnalyticsLogger.logEvent("REWARD_NEW_USER_CLAIM")
                        // If sign-in or the stored account is missing, this click only starts
                        // Google sign-in and returns, so no claim is attempted on it.
                        if (!referralSheet.googleDriveHelper.isSignedIn() || referralSheet.settings.account == null) {
                            val lifecycleScope = LifecycleScope.get(referralSheet)
                            CoroutineLauncher.launch(lifecycleScope, null, null, { SignInWithGoogleCoroutine(referralSheet).run() }, 3)
                            return
                        }
                        // With no stored referral info the click returns here, before
                        // `showLoading`, so the sheet is not left showing a loading state.
                        val referralInfo = referralSheet.settings.getReferralInfo() ?: return
                        referralSheet.showLoading()
                        val lifecycleScope = LifecycleScope.get(referralSheet)
                        CoroutineLauncher.launch(lifecycleScope, null, null, { ClaimRewardsCoroutine(referralSheet, referralInfo).run() }, 3)
                    }
                    // `CLOSE` only clears the busy flag and launches nothing.
                    NewUserReferralBottomSheet.RewardAction.CLOSE -> referralSheet.setBusy(false)
                    NewUserReferralBottomSheet.RewardAction.TRY_AGAIN -> referralSheet.retry()
                }
            }
        }
    }
}
