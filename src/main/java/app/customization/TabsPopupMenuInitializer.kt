package app.customization

import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity
import k5.b_2

class TabsPopupMenuInitializer(
    val activity: TabsBackgroundActivity,
    val group: Int,
    val position: Int
) : Function1<b_2, Unit> {
    /**
     * Styles the popup menu, then adds one section holding the change and remove items for this
     * group and position.
     */
    override fun invoke(bd: b_2) {
        bd.a_5 = R.style.AppMenuStyle
        bd.a(TabsSectionInitializer(activity, group, position))
    }
}
