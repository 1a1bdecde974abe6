/*
 * Handles a tab's checkbox change. It logs the change, updates the matching entry in the
 * activity's tab list and saves that list. If the tab just unchecked was the stored default, the
 * first tab still checked becomes the default. Finally it refreshes the navigation, broadcasts the
 * change and requests an ad.
 */
package app.customization

import app.listeners.AnalyticsLogger
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity
import tabs.model.TabItem

class TabToggleListener(val activity: TabsActivity) : (TabItem, Boolean) -> Unit {
    override fun invoke(arg: TabItem, checkedArg: Boolean) {
        val tab = arg
        val enabled = checkedArg
        val id = tab.id
        AnalyticsLogger.log("TABS_${id}_${enabled}")
        
        val availableTabs = activity.tabs
        availableTabs.forEach {
            if (id == it.id) {
                it.isChecked = enabled
            }
        }
        
        activity.settings.saveTabs(availableTabs)
        
        val settings = activity.settings
        // When DEFAULT_TAB is unset, the stored default falls back to settings.defaultTab. If no
        // tab is still checked, find returns null and the default stays as it was.
        if (id == settings.inner.getInt("DEFAULT_TAB", settings.defaultTab) && !tab.isChecked) {
            val firstCheckedTab = availableTabs.find { it.isChecked }
            if (firstCheckedTab != null) {
                activity.settings.setDefaultTab(firstCheckedTab.id)
                activity.refreshStyleList()
            }
        }
        
        activity.refreshBottomNav()
        activity.broadcastConfigUpdate()
        activity.loadAndShowFullScreenAd("FS_AD_PERSONALIZE_SCREEN")
    }
}
