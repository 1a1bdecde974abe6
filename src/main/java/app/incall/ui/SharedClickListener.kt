/*
 * Dispatches a click to one of five targets chosen by mode, casting the untyped target to match,
 * so a mismatched pair throws ClassCastException. The branches hide the incoming-call full section
 * and notify a dismiss, log and open a page, close the audio-route screen, start phone-number
 * verification, or close the contact settings sheet with a dismissed result.
 */
package app.incall.ui

import android.view.View
import app.contactpicker.AssignContactContentPickerFragment as ContactSettingsSheet
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.incallui.AudioRouteActivity
import com.zenvovo.phoneapp.modules.verification.SmsVerificationFirebase
import utils.AnalyticsEvent
import com.google.firebase.auth.FirebaseAuth
import helpers.RemoteConfig
import utils.ViewUtils
import java.util.concurrent.TimeUnit

// Handles clicks for several screens; mode selects which screen the target is
class SharedClickListener(private val fragment: Any, private val mode: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when(mode) {
            0 -> (fragment as InCallFragment).apply {
                // The flag is cleared before hiding so that later update paths do not reopen the
                // section unless they set the flag again.
                showFullLayout = false
                setFullLayoutVisible(false)
                listener?.onDismiss()
            }

            1 -> (fragment as DialerActivityv2).apply {
                ViewUtils.logEvent(AnalyticsEvent("Facebook_Clicked"))
                ViewUtils.openUrl(this@apply, "https://social.example/app-page")
            }

            2 -> (fragment as AudioRouteActivity).apply {
                finish()
            }

            3 -> (fragment as SmsVerificationFirebase).apply {
                RemoteConfig.trackVerification(this@apply)
                val title = getString(R.string.sending_otp)
                // The message embeds the full number so the user sees where the code is sent.
                val message = resources.getString(R.string.message, buildFullPhoneNumber())
                showSendingCode(title, message)
                // The request waits up to 60 seconds; results go to the activity's callbacks
                // object, and setActivity ties them to that activity's lifecycle.
                val options = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                    .setPhoneNumber(buildFullPhoneNumber())
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(this@apply)
                    .setCallbacks(callbacks)
                    .build()
                PhoneAuthProvider.verifyPhoneNumber(options)
            }

            else -> (fragment as ContactSettingsSheet).apply {
                dismiss()
                // A null callback means no result is delivered; the sheet is dismissed either way.
                callback?.onResult(ContactSettingsSheet.PickerResult.PickerDismissed())
            }
        }
    }
}
