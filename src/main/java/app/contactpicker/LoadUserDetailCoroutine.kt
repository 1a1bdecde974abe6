/*
 * Looks up the inviting user by referral code and fills the sheet's name and circle-cropped
 * picture.
 */
package app.contactpicker

import utils.setVisible
import com.bumptech.glide.Glide

class LoadUserDetailCoroutine(
    private val fragment: NewUserReferralBottomSheet,
    private val referralCode: String
) {
    suspend fun run() {

        val response = fragment.viewModel.value.repository.getUserByReferralCode(referralCode = referralCode)

        if (response.status) {
            val binding = fragment.binding
            binding.userName.text = response.data?.user?.name
            Glide.with(fragment)
                .load(response.data?.user?.picture)
                .circleCrop()
                .into(binding.userImage)

            // On an unsuccessful response nothing here runs, so the row stays hidden as
            // onViewCreated set it.
            binding.invitedBy.setVisible(response.data != null)
        }
    }
}
