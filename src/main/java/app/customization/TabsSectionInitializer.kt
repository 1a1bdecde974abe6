/*
 * Fills the popup's single section with two items in a fixed order: the change item first, then
 * the remove item. Both are built from the same activity, group and position.
 */
package app.customization

import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.SectionHolder

class TabsSectionInitializer(
    val activity: TabsBackgroundActivity,
    val group: Int,
    val position: Int
) : Function1<SectionHolder, Unit> {
    override fun invoke(section: SectionHolder) {
        section.item(TabsFirstItemInitializer(activity, group, position))
        section.item(TabsSecondItemInitializer(activity, group, position))
    }
}
