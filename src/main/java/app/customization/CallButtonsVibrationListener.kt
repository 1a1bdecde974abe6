/*
 * Handles the vibration switch on the call buttons screen. A change the user presses is stored as
 * the boolean BUTTON_VIBRATION in the screen's shared preferences. When the switch is turned on,
 * the phone vibrates briefly as feedback. A full-screen ad is requested in either case.
 */
package app.customization

import android.os.Build
import android.widget.CompoundButton
import app.dialer.calls.AppUtils
import android.os.VibrationEffect
import com.zenvovo.phoneapp.ui.activities.morecustomization.CallButtonsOption

class CallButtonsVibrationListener(
    val callButtons: CallButtonsOption
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            val editor = callButtons.settings.inner.edit()
            editor.putBoolean("BUTTON_VIBRATION", isChecked)
            editor.apply()
            editor.apply()
            // Turning the switch off stores the value but gives no vibration.
            if (isChecked) {
                // Give a short vibration as feedback, using the API the platform offers
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Q and later play the predefined click effect. O to P play a 5 ms one-shot at
                    // default amplitude. Older versions use the deprecated 5 ms vibrate. In every
                    // branch, ?. skips the vibration when getVibrator returns null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppUtils.getVibrator(callButtons)?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
                    } else {
                        AppUtils.getVibrator(callButtons)?.vibrate(VibrationEffect.createOneShot(5, VibrationEffect.DEFAULT_AMPLITUDE))
                    }
                } else {
                    @Suppress("DEPRECATION")
                    AppUtils.getVibrator(callButtons)?.vibrate(5)
                }
            }
            callButtons.loadAndShowFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
        }
    }
}
