/*
 * Builds the "change" entry of the tabs popup menu. It sets the label and edit icon, uses group as
 * the icon colour and position as the label colour, and runs TabsBackgroundAction with the value 3
 * when tapped.
 */
package app.customization

import androidx.core.content.ContextCompat
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder

class TabsFirstItemInitializer(
    val activity: TabsBackgroundActivity,
    val group: Int,
    val position: Int
) : Function1<ItemHolder, Unit> {
    override fun invoke(item: ItemHolder) {
        item.label = activity.getString(R.string.change)
        item.iconDrawable = ContextCompat.getDrawable(activity, R.drawable.baseline_edit_24)
        item.iconColor = group
        // A new TabsBackgroundAction is created and invoked on every tap, not when the menu is
        // built.
        item.callback = { TabsBackgroundAction(activity, 3)() }
        item.labelColor = position
    }
}
