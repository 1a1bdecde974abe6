/*
 * Saves whether to show the full-screen call view after answering from the banner each time the
 * user flips the switch, and records an analytics event with the new state.
 */
package app.drive.tasks

import android.content.SharedPreferences
import android.widget.CompoundButton
import com.zenvovo.phoneapp.ui.activities.DisplayIncomingCallAsActivity
import utils.AnalyticsEvent
import utils.ViewUtils

class BannerFullScreenToggleListener(private val activity: DisplayIncomingCallAsActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed is only true for a real touch, so a setChecked call from code that restores
        // the saved state neither writes it back nor logs an event.
        if (buttonView.isPressed) {
            // The event name carries the new state, e.g. BANNER_FULLSCREEN_true.
            ViewUtils.track(
                AnalyticsEvent(
                    "BANNER_FULLSCREEN_${isChecked}")
            )
            val prefs: SharedPreferences = activity.settings.inner
            val editor = prefs.edit()
            editor.putBoolean(
                "show_full_screen_after_answering_from_banner",
                isChecked
            )
            editor.commit()
            editor.apply()
        }
    }
}
