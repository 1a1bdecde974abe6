/*
 * Saves the clicked style's integer under TAB_STYLE in the activity's underlying preferences. It
 * then refreshes the bottom navigation and the style list, broadcasts the change, logs an
 * analytics event and closes the dialog.
 */
package app.customization

import utils.AnalyticsEvent
import analytics.EventTracker
import android.content.DialogInterface
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity
import tabs.model.TabStyle

class TabStyleSelectListener(
    val activity: TabsActivity,
    val activeTabs: ArrayList<TabStyle>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val settings = activity.settings
        val styleValue = activeTabs[which].style
        
        val editor = settings.inner.edit()
        editor.putInt("TAB_STYLE", styleValue)
        editor.commit()
        editor.apply()
        
        activity.refreshBottomNav()
        activity.refreshStyleList()
        activity.broadcastConfigUpdate()
        
        // For example, a style value of 2 logs TABS_STYLE_2.
        EventTracker.track(AnalyticsEvent("TABS_STYLE_${activeTabs[which].style}"))
        dialog.dismiss()
    }
}
