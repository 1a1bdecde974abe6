/*
 * Makes the clicked tab the default tab, refreshes the bottom navigation and the style list, and
 * broadcasts the config change. It then logs an analytics event and closes the dialog.
 */
package app.customization

import utils.AnalyticsEvent
import analytics.EventTracker
import android.content.DialogInterface
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity
import tabs.model.TabItem

class DefaultTabSelectListener(
    val activity: TabsActivity,
    val activeTabs: List<TabItem>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // which indexes activeTabs in the same order in which the dialog listed their titles.
        activity.settings.setDefaultTab(activeTabs[which].id)
        activity.refreshBottomNav()
        activity.refreshStyleList()
        activity.broadcastConfigUpdate()
        
        // For example, a tab with id 3 logs TABS_DEFAULT_3.
        EventTracker.track(AnalyticsEvent("TABS_DEFAULT_${activeTabs[which].id}"))
        dialog.dismiss()
    }
}
