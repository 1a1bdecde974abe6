/*
 * Turns the referral user's claimed rewards into trial time. It fetches the claimed list and
 * converts it to a millisecond total with ReferralActivity.computeExpiryMillis. It passes that
 * total to TrialManager and then shows a dialog with the trial end text that the user cannot
 * cancel. FreeTrialsRunner wraps the same function as a suspend block that takes a CoroutineScope,
 * so it can be handed to a coroutine builder. Failures end in a toast or a logged exception.
 */
package app.referral.coroutines

import app.backup.TrialManager
import app.ui.callbacks2.DialogConfigurator
import unnamed.DialogClickListener
import utils.ViewUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity

suspend fun ReferralActivity.giveUserFreeTrials() {
    try {
        val response =
            viewModel.referralRepo.getClaimed(
                getReferralData()?.user?.id ?: 0,
                ReferralActivity.getReferralCode(this@giveUserFreeTrials)
            )
        if (response.status && !response.data.isNullOrEmpty()) {
            // orEmpty only satisfies the type here, since the check above already rules out null
            // and empty data.
            val totalMs = ReferralActivity.computeExpiryMillis(this, response.data.orEmpty())

            // Grant the trial time, then show a dialog the user cannot cancel
            if (totalMs > 0L) {
                // The dialog reads the end text only after this call has run.
                TrialManager.claimReferral(totalMs)
                val builder = MaterialAlertDialogBuilder(this, 2132148731)
                builder.setCancelable(false)
                builder.setTitle(R.string.trial_activated)
                builder.setMessage(getString(R.string.trial_ends_on, TrialManager.getTrialEndText()))
                builder.setPositiveButton(R.string.ok, DialogClickListener(DialogConfigurator(this, 6), 0))
                builder.create().show()
            } else {
                ViewUtils.showToast(this@giveUserFreeTrials, getString(R.string.could_not_activate_trial))
            }
        } else {
            ViewUtils.showToast(this, getString(R.string.something_went_wrong))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Runs on every path, because all exceptions are caught above.
    hideLoading()
}

/** giveUserFreeTrials as a coroutine block for the referral screen's restore button. */
class FreeTrialsRunner(val activity: ReferralActivity, val completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the block only runs giveUserFreeTrials on the stored
     * activity.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.giveUserFreeTrials()
}
