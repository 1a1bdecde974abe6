/*
 * Sends a Play Integrity token to the app's web service for verification and stores the returned
 * integrity data in settings. When the app recognition verdict is missing or not acceptable, it
 * asks Play services to show its remediation dialog. Completion is handled by
 * IntegrityDialogCompleteListener. Exceptions are printed and swallowed.
 */
package app.callbacks3

import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.gson.Gson
import utils.logDebug
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2

class IntegrityCheckCoroutine(
    val activity: DialerActivityv2,
    private val integrityToken: StandardIntegrityManager.StandardIntegrityToken
) {


    suspend operator fun invoke() {
        try {
            val viewModel = activity.contactsViewModel
            val response = viewModel.appWebserviceRepo.verifyAppIntegrity(integrityToken.token())
            logDebug("App Verdict ${Gson().toJson(response)}")
            if (response.isSuccessful) {
                // The data is stored on any successful response, before the verdict is checked.
                activity.settings.integrityData = response.data
                val dataResponse = response.data?.appIntegrity?.appRecognitionVerdict
                // The dialog is shown when the verdict is null, empty or anything other than
                // PLAY_RECOGNIZED or UNEVALUATED. For example, UNRECOGNIZED_VERSION shows the
                // dialog, and UNEVALUATED does not.
                if (dataResponse.let {
                        it.isNullOrEmpty() || (it != "PLAY_RECOGNIZED" && it != "UNEVALUATED")
                    }
                ) {
                    // Request a play services prompt to be displayed to the user.
                    val task =
                        integrityToken.showDialog(activity, 1)
                    task.addOnCompleteListener(IntegrityDialogCompleteListener(activity))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(e)
        }
    }

}
