/*
 * Counts down 60 seconds in one-second ticks, showing the seconds left on the activity's resend
 * button and turning the button back into an enabled resend action when time runs out.
 */
package app.verification

import android.os.CountDownTimer

import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.verification.SmsVerificationFirebase

class ResendCountdownTimer(private val activity: SmsVerificationFirebase) : CountDownTimer(60000L, 1000L) {
        /** Seconds left until a new code may be requested. */
        var timeInSecondsRemaining = 60L

        override fun onTick(l: Long) {
            // Integer division truncates, so 59999 ms left gives 59.
            timeInSecondsRemaining = l / 1000
            activity.ui.resendButton.text = activity.getString(R.string.verification_step3_resend_timer,l / 1000)
        }

        override fun onFinish() {
            activity.ui.resendButton.text = activity.getString(R.string.verification_step3_resend_resend)
            activity.setResendEnabled(true)
        }
    }
