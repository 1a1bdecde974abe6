/*
 * Handles the second switch on the call buttons screen. It saves the add-notes-buttons setting,
 * refreshes the preview and requests an ad.
 */
package app.customization

import android.widget.CompoundButton
import app.helpers2.SettingsHelper
import com.zenvovo.phoneapp.ui.activities.morecustomization.CallButtonsOption

class CallButtonsSecondToggleListener(
    val callButtons: CallButtonsOption
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Without this check, setting the switch from code would also save the value and trigger
        // an ad.
        if (buttonView.isPressed) {
            SettingsHelper.setShowAddNotesButtons(callButtons, isChecked)
            callButtons.updateStyleView()
            callButtons.loadAndShowFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
        }
    }
}
