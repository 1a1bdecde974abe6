/*
 * Configures the tabs popup menu. It applies AppMenuStyle and adds one section, passing the
 * activity, group and position to TabsSectionInitializer, which builds the items.
 */
package app.customization

import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

class TabsPopupMenuInitializer(
    val activity: TabsBackgroundActivity,
    val group: Int,
    val position: Int
) : Function1<MaterialPopupMenuBuilder, Unit> {
    override fun invoke(bd: MaterialPopupMenuBuilder) {
        bd.style = R.style.AppMenuStyle
        bd.section(TabsSectionInitializer(activity, group, position))
    }
}
