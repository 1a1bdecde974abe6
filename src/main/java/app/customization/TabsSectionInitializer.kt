package app.customization

import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity
import k5.b_2.c_2

class TabsSectionInitializer(
    val activity: TabsBackgroundActivity,
    val group: Int,
    val position: Int
) : Function1<c_2, Unit> {
    /**
     * Adds the change item before the remove item, so the menu lists them in that order.
     */
    override fun invoke(section: c_2) {
        section.a(TabsFirstItemInitializer(activity, group, position))
        section.a(TabsSecondItemInitializer(activity, group, position))
    }
}
