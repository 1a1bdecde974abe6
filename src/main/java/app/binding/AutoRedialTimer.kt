/*
 * Drives the auto redial countdown on the after-call screen. Every second it writes the remaining
 * time into the fragment's text. When the countdown ends, it hides the countdown strip and asks
 * the call activity to redial the call's number.
 */
package app.binding

import android.os.CountDownTimer
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity

/**
 * Counts down to an automatic redial once a second and redials when finished.
 */
class AutoRedialTimer(private val fragment: VoicemailFragment, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the partial second, so adding one rounds up: 4500 ms left gives 4
        // + 1 = 5, and 800 ms gives 0 + 1 = 1.
        val seconds = millisUntilFinished / 1000 + 1
        val timeString: String

        // The count never falls below 1, so this branch covers only the final second.
        timeString = if (seconds <= 1) {
            fragment.getString(R.string.few_seconds)
        } else {
            fragment.getString(R.string.seconds, seconds.toString())
        }
        val message = fragment.getString(R.string.auto_redialing, timeString)
        fragment.binding.autoRedialText.text = message
    }

    override fun onFinish() {
        // The strip is hidden before the redial is attempted, so it stays hidden even if the
        // redial throws.
        ViewUtils.hide(fragment.binding.autoRedialLayout)
        try {
            ViewUtils.logEvent(AnalyticsEvent("CALL_FRM_AUTO_REDIAL"))
            val activity = fragment.activity
            if (activity != null && activity is MainCallActivity) {
                activity.showVoicemailAndRedial(false, true, fragment.callInfo?.number, fragment.callInfo?.phoneAccountHandle)
            }
        } catch (e: Exception) {
        }
    }
}
