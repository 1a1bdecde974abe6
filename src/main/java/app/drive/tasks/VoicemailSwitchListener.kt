package app.drive.tasks

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.backup.PreferenceWriter
import app.callbacks3.AlertDialogConfigurator
import core.AppContextHolder as App
import app.helpers2.SettingsHelper
import app.listeners.AnalyticsLogger
import utils.getSharedPrefs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.ui.activities.VoicemailSetting

/**
 * Reacts to the user toggling the voicemail switch. Without a purchase the pro dialog is
 * shown and the switch is reverted; when switching off is not allowed the switch stays on and
 * a non-cancelable dialog is shown; otherwise the new state is logged, stored and applied.
 */
class VoicemailSwitchListener(bind: VoicemailSetting) :
    CompoundButton.OnCheckedChangeListener {

    val bind: VoicemailSetting = bind

    /**
     * The listener ignores any change that happens while the button is not pressed, so setting
     * isChecked below does not bring the call back into this method.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only react to changes made by the user, not to programmatic ones
        if (buttonView.isPressed) {
            // When App.app or the stored value is null, this stays empty and the user is treated
            // as not purchased.
            var userPurchased = ""
            val app = App.app
            if (app != null) {
                val stored: String? = app.getSharedPrefs().getString("is_user_purchased", "")
                if (stored != null) {
                    userPurchased = stored
                }
            }
            // Any non-empty stored string counts as a purchase, and its content is never checked.
            val notPurchased = userPurchased.length == 0
            if (notPurchased) {
                // The user hasn't purchased the PRO yet, show them the pro dialog
                bind.showProDialog(2132082991, null)
            }
            // The switch is reverted to the opposite of the new state, so without a purchase it
            // ends up where it was before the tap.
            if (notPurchased) {
                // Revert the user's change
                bind.binding.switchVoicemail.isChecked = !isChecked
            } else if (!isChecked && SettingsHelper.isVoicemailLocked(bind)) {
                // Keep the switch enabled and explain why in a dialog
                bind.binding.switchVoicemail.isChecked = true
                // The configurator runs against the builder after setCancelable(false), so it is
                // able to change that setting.
                val onClickListener = AlertDialogConfigurator(bind, 1)
                val builder = MaterialAlertDialogBuilder(bind, 2132148731)
                builder.setCancelable(false)
                onClickListener.invoke(builder)
                builder.create().show()
            } else {
                // The change is logged before it is stored, so the event is sent even when App.app
                // is null and nothing gets saved.
                AnalyticsLogger.logEvent(if (isChecked) "VOICEMAIL_ENABLED" else "VOICEMAIL_DISABLED")
                val currentApp = App.app
                if (currentApp != null) {
                    PreferenceWriter.putPreferenceValue(
                        currentApp.getSharedPrefs(), "VOICEMAIL_SETTING",
                        isChecked
                    )
                }
                // syncSwitch is called even when the preference could not be written.
                bind.syncSwitch()
            }
        }
    }
}
