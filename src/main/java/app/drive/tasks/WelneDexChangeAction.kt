/*
 * Handles the choice of an answering style on the AnsweringStyle screen. When the paywall check
 * passes, a pro dialog is shown and nothing is saved. Otherwise the index is mapped to a style key
 * and saved under ans_style. Two analytics events are logged, and the title icon and list rows are
 * refreshed.
 */
package app.drive.tasks

import android.widget.ImageView
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import core.AppContextHolder
import app.backup.TrialManager
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.AnsweringStyle
import com.zenvovo.phoneapp.ui.activities.AnsweringStyle.WelneDexItem

class WelneDexChangeAction(
    private val activity: AnsweringStyle,
    private val styles: ArrayList<WelneDexItem>
) : (WelneDexItem, Int) -> Unit {
    override fun invoke(variable: WelneDexItem, index: Int) {
        val show = TrialManager.shouldShowPaywall() && activity.joltRemoteConfig.isUserPro()
        if (show) {
            activity.showProDialog(R.string.change_answering_styles_message, null)
        }
        if (!show) {
            try {
                // Example: index 3 saves AS_ASUS, while 0, negative indexes and anything above 5
                // save AS_DEFAULT.
                val s = when (index) {
                    1 -> "AS_IPHONE"
                    2 -> "AS_GOOGLE_L"
                    3 -> "AS_ASUS"
                    4 -> "AS_SAMSUNG"
                    5 -> "AS_SWIPE"
                    else -> "AS_DEFAULT"
                }
                AppContextHolder.application?.run {
                    ViewUtils.getPreferences(this).edit()?.putString("ans_style", s)?.apply()
                }
                ViewUtils.track(AnalyticsEvent("ANS_STYLE_UPDATED"))
                ViewUtils.track(AnalyticsEvent(s))
                activity.glideApp
                    .load(CallScreenSettings.getStyleIconRes())
                    .into(activity.binding.titleText as ImageView)
                // Rebinds every row, not just the chosen one; an exception anywhere in this block
                // is reported instead of thrown.
                activity.adapter?.notifyItemRangeChanged(0, styles.size, null)
            } catch (err: Exception) { ViewUtils.reportFailure(activity) }
        }
    }
}
