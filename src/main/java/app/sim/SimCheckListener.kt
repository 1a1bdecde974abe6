/*
 * When the user presses the checkbox, stores the inverse of its checked state under
 * "callback_sim_check". Changes made without a press are ignored, and nothing is written when no
 * preferences are returned.
 */
package app.sim

import android.widget.CompoundButton
import app.helpers2.SettingsHelper
import app.backup.PreferenceWriter

class SimCheckListener(val fragment: SimAccountDialogFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView!!.isPressed) {
            SettingsHelper.getPreferences(fragment.requireContext())?.let {
                PreferenceWriter.putPreferenceValue(
                    it, "callback_sim_check", !isChecked
                )
            }
        }
    }
}
