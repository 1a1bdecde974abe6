/*
 * Starts Google sign-in for the referral sheet without registering the user. The result goes to
 * DriveSignInCallback.
 */
package app.contactpicker

class SignInWithGoogleCoroutine(
    private val fragment: NewUserReferralBottomSheet
) {
    suspend fun run() {
        fragment.googleDriveHelper.signIn(
            activityContext = fragment.requireContext(),
            shouldRegisterUser = false,
            responseListener = DriveSignInCallback(fragment = fragment)
        )
    }
}
