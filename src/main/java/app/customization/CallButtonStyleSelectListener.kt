/*
 * Handles a tap on a call button style. If both the paywall check and the blocked check pass, it
 * shows the pro dialog. Otherwise it logs an analytics event, saves the style name under
 * "call_button_style", refreshes the preview and the style list, and requests a full-screen ad.
 * Any exception along that path shows an error instead.
 */
package app.customization

import app.backup.TrialManager
import app.backup.DailyWorkerHelper
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.CallButtonStyle
import com.zenvovo.phoneapp.ui.activities.morecustomization.CallButtonsOption

class CallButtonStyleSelectListener(
    val callButtons: CallButtonsOption,
    val styles: ArrayList<CallButtonStyle>
) : Function2<CallButtonStyle, Int, Unit> {
    override fun invoke(style: CallButtonStyle, position: Int) {
        // Because && short-circuits, the run block is evaluated only when shouldShowPaywall
        // returns true.
        val locked = TrialManager.shouldShowPaywall() && run {
            callButtons.joltConfig
            DailyWorkerHelper.isBlocked()
        }
        if (locked) {
            callButtons.showProDialog(R.string.premium_call_buttons, null)
        }
        if (!locked) {
            try {
                // For example, a style named DARK logs the event CALL_BTN_DARK.
                val eventName = "CALL_BTN_" + style.name
                ViewUtils.logEvent(AnalyticsEvent(eventName))
                val preference = callButtons.settings
                val editor = preference.inner.edit()
                editor.putString("call_button_style", style.name)
                editor.commit()
                editor.apply()
                callButtons.updateStyleView()
                // Redraw every style entry so the new selection is shown
                callButtons.styleAdapter?.notifyItemRangeChanged(0, styles.size)
                callButtons.loadAndShowFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
            } catch (ex: Exception) {
                ViewUtils.showError(callButtons)
            }
        }
    }
}
