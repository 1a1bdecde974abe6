/*
 * Handles the first switch on the call buttons screen. A change the user presses saves the
 * show-all-buttons setting through SettingsHelper, refreshes the style preview and then requests a
 * full-screen ad.
 */
package app.customization

import android.widget.CompoundButton
import app.helpers2.SettingsHelper
import com.zenvovo.phoneapp.ui.activities.morecustomization.CallButtonsOption

class CallButtonsFirstToggleListener(
    val callButtons: CallButtonsOption
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only react to changes made by the user, not programmatic ones
        if (buttonView.isPressed) {
            SettingsHelper.setShowAllButtons(callButtons, isChecked)
            callButtons.updateStyleView()
            callButtons.loadAndShowFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
        }
    }
}
