/*
 * Claims the referral reward for the new-user referral sheet. It reads the cached Google sign-in
 * data from preferences and sends it to the repository with the referral code and timing. On
 * success it switches the sheet's button to closing and starts trial granting in a separate
 * coroutine on the sheet's lifecycle scope. In both outcomes it shows the server's message and
 * ends the loading state. Since run is a suspend call, it has to be launched from a coroutine.
 */
package app.contactpicker

import androidx.lifecycle.lifecycleScope
import utils.showToast
import com.zenvovo.phoneapp.data.model.Claimed
import com.zenvovo.phoneapp.data.model.ReferralInfo
import com.zenvovo.phoneapp.data.model.TempGoogleData
import kotlinx.coroutines.launch

class ClaimRewardsCoroutine(
    private val owner: NewUserReferralBottomSheet,
    private val referralInfo: ReferralInfo
) {
    suspend fun run() {
        val jsonString = owner.settings.prefs.getString("TEMP_GOOGLE_DATA", null)
        // When nothing is cached, tempGoogleData is null and each sign-in field below falls back
        // to an empty string through orEmpty.
        val tempGoogleData = if (jsonString == null) null else owner.settings.gson.fromJson(jsonString, TempGoogleData::class.java)
        val response =
            owner.viewModel.value.repository.trackDownload(
                idToken = tempGoogleData?.idToken.orEmpty(),
                email = tempGoogleData?.email.orEmpty(),
                name = tempGoogleData?.name.orEmpty(),
                picture = tempGoogleData?.picture.orEmpty(),
                referralCode = referralInfo.code,
                installTime = referralInfo.installTime,
                clickTime = referralInfo.clickTime
            )

        if (response.status) {
            owner.activity?.showToast(response.message)
            // A null data gives userId 0 and an empty token, and these are still passed to trial
            // granting.
            val data = response.data as Claimed?
            val userId = data?.userId ?: 0
            val token = data?.token.orEmpty()
            owner.refreshState()
            // Trials are granted in a separate job so the loading state ends right away
            owner.lifecycleScope.launch {
                GiveFreeTrialsCoroutine(owner = owner, userId = userId, token = token).run()
            }
        } else {
            owner.activity?.showToast(response.message)
        }

        // This runs before the launched trial job finishes, and that job calls hideLoading again
        // when it ends.
        owner.hideLoading()
    }
}
