/*
 * Saves a picked answering style. Unless the daily block applies once the paywall is due, it maps
 * the item's display name to a style key, stores it under ans_style, logs two events, reapplies
 * the style, refreshes every row and shows a full-screen ad. Exceptions on this path are printed
 * and reported through showError.
 */
package app.welnedex

import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.AnsweringStyle
import com.zenvovo.phoneapp.ui.activities.answeringStyle.AnsweringStyleNew
import core.AppContextHolder as AppHolder
import app.backup.DailyWorkerHelper
import app.backup.TrialManager
import utils.AnalyticsEvent
import utils.ViewUtils

class WelneDexSaver(val activity: AnsweringStyleNew, styles: ArrayList<*>) :
    (AnsweringStyle.WelneDexItem, Int) -> Unit {
    /**
     * Only the size of this list is used, to decide how many adapter rows to refresh.
     */
    val styles: List<*> = styles

    override fun invoke(styleItem: AnsweringStyle.WelneDexItem, pos: Int) {
        // Once the trial is over without a purchase, the daily block state decides whether saving
        // goes on.
        val blocked = if (TrialManager.shouldShowPaywall()) {
            activity.joltConfig
            DailyWorkerHelper.isBlocked()
        } else false
        if (blocked) {
            // A blocked save shows the pro dialog and returns before anything is written or
            // logged.
            activity.showProDialog(2132082983, null)
            return
        }
        try {
            val item = styleItem.name
            // Names are matched against localized strings in order, and a name that matches none
            // of them falls back to AS_DEFAULT.
            val style = when {
                item == activity.getString(R.string.default_) -> {
                    "AS_DEFAULT"
                }
                item == activity.getString(R.string.iphone_) -> {
                    "AS_IPHONE"
                }
                item == activity.getString(R.string.start) -> {
                    "AS_GOOGLE_L"
                }
                item == activity.getString(R.string.asus) -> {
                    "AS_ASUS"
                }
                item == activity.getString(R.string.samsung) -> {
                    "AS_SAMSUNG"
                }
                item == activity.getString(R.string.swipe) -> {
                    "AS_SWIPE"
                }
                item == activity.getString(R.string.simple_you) -> {
                    "AS_SIMPLE_YOU"
                }
                item == activity.getString(R.string.huawei) -> {
                    "AS_HUAWEI"
                }
                item == activity.getString(R.string.material3) -> {
                    "AS_MATERIAL_3"
                }
                else -> "AS_DEFAULT"
            }

            // When no application is held, nothing is stored, but the events and the refresh below
            // still run.
            AppHolder.application?.let {
                ViewUtils.getPrefs(it).edit()?.putString(
                    "ans_style",
                    style
                )?.apply()
            }
            ViewUtils.logEvent(AnalyticsEvent("ANS_STYLE_UPDATED"))
            // The style key itself is logged as a second event name.
            ViewUtils.logEvent(AnalyticsEvent(style))


            activity.applyWelneDex()

            activity.adapter?.notifyItemRangeChanged(
                0,
                styles.size
            )

            activity.loadAndShowFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
        } catch (e: Exception) {
            e.printStackTrace()
            ViewUtils.showError(activity)
        }
    }
}
