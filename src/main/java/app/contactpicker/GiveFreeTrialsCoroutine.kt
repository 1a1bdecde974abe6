/*
 * Turns the user's referral claims into trial time after a claim succeeds. It asks the repository
 * for the claims using the user id and token. A failed or empty answer shows the refresh toast.
 * Otherwise the owner computes an expiry time: a positive value is handed to TrialManager and a
 * non-cancelable dialog is shown, while zero shows the already-claimed toast. Exceptions are
 * printed and not rethrown, and hideLoading runs in every case.
 */
package app.contactpicker

import app.backup.TrialManager
import utils.showToast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R

class GiveFreeTrialsCoroutine(
    private val owner: NewUserReferralBottomSheet,
    private val userId: Int,
    private val token: String
) {
    suspend fun run() {
        try {
            val response =
                owner.viewModel.value.repository.getClaimed(userId, token)

            if (!response.status) {
                owner.activity?.showToast(owner.getString(R.string.message_free_trial_refresh))
            } else {
                val data = response.data
                if (data.isNullOrEmpty()) {
                    owner.activity?.showToast(owner.getString(R.string.message_free_trial_refresh))
                } else {
                    // The result is an absolute expiry time in milliseconds, not a day count. For
                    // example, claims ending one and two days from now give now plus three days,
                    // and all-expired claims give 0.
                    val trialDays = owner.trialDaysFor(allClaims = data ?: emptyList())

                    if (trialDays > 0L) {

                        TrialManager.claimReferral(futureClaimMillis = trialDays)

                        MaterialAlertDialogBuilder(owner.requireContext(), R.style.Theme_Horizontal).apply {
                            // Because the dialog can't be cancelled, it closes only through OK,
                            // which marks the referral validated and dismisses the sheet.
                            setCancelable(false)
                            createFreeTrialDialogFor {
                                owner.dismissAll()
                            }
                        }.show()

                    } else {
                        owner.activity?.showToast(owner.getString(R.string.message_free_trial_claimed))
                    }

                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Result.failure<Unit>(ex)
        }

        owner.hideLoading()
    }
}

/** The trial-granted dialog: its OK button runs [onDone]. */
fun MaterialAlertDialogBuilder.createFreeTrialDialogFor(onDone: () -> Unit) {
    setMessage(R.string.free_trial_activated)
    setPositiveButton(R.string.ok) { _, _ -> onDone() }
}
