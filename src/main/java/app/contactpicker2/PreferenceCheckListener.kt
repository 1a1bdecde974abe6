package app.contactpicker2

import android.widget.CompoundButton

/**
 * This sets only the controller's field. Nothing here saves it to preferences.
 */
class PreferenceCheckListener(private val owner: ContactsSettingsController) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only changes made by the user update the setting
        if (buttonView.isPressed)
            owner.onlyContactsWithNumbers = isChecked
    }
}
