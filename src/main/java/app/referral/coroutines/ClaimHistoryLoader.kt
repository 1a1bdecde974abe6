/*
 * Loads the user's claimed rewards into the history list. A failed status, an empty list or any
 * exception closes the screen and shows a generic error toast. The loading indicator is hidden
 * afterwards on every path.
 */
package app.referral.coroutines

import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.referral.ClaimHistoryActivity

suspend fun ClaimHistoryActivity.loadClaimedHistory() {
    var error = false
    try {
        val r = viewModel
        // When no user data is stored, the id and token fall back to defaults and the request is
        // still sent.
        val response = r.referralRepo.getClaimed(
            settings.getUserData()?.user?.id ?: 0,
            settings.getUserData()?.token ?: ""
        )

        try {
            if (response.status && !response.data.isNullOrEmpty()) {
                adapter.submitList(response.data)
            } else {
                finish()
                ViewUtils.showToast(this@loadClaimedHistory, getString(R.string.something_went_wrong))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            error = true
        }
    } catch (e: Exception) {
        e.printStackTrace()
        error = true
    }

    // Both catch blocks only set this flag, so the close-and-toast happens in one place. The else
    // branch above closes the screen itself and leaves the flag false, so that path shows one
    // toast, not two.
    if (error) {
        finish()
        ViewUtils.showToast(this@loadClaimedHistory, getString(R.string.something_went_wrong))
    }

    hideLoading()
}
