/*
 * Handles the result of the Firebase sign-in task for the SMS verification screen. On success it
 * hands the full phone number and a verified flag back to the caller as RESULT_OK and closes the
 * activity. On failure the activity stays open: loading is hidden, code entry is shown again and a
 * failure message appears.
 */
package app.verification

import android.app.Activity
import android.content.Intent

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.verification.SmsVerificationFirebase

class VerificationResultListener(private val activity: SmsVerificationFirebase) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            val intent = Intent().apply {
                putExtra("PHONE_NUMBER", activity.buildFullPhoneNumber())
                putExtra("VERIFIED_STATUS", true)
            }
            // setResult comes before finish so the extras reach the caller.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            // Verification is failed
            activity.hideLoading()
            activity.showOtpEntry()
            val verificationFailureText = activity.getString(R.string.snackbar_code_verification_failed)
            activity.showTopMessage(verificationFailureText)
        }
    }
}
