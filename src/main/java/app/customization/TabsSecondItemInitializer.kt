/*
 * Builds the "remove" entry of the tabs popup menu. It sets the label and delete icon, uses group
 * as the icon colour and position as the label colour, and runs TabsBackgroundAction with the
 * value 4 when tapped.
 */
package app.customization

import androidx.core.content.ContextCompat
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder

class TabsSecondItemInitializer(
    val activity: TabsBackgroundActivity,
    val group: Int,
    val position: Int
) : Function1<ItemHolder, Unit> {
    override fun invoke(item: ItemHolder) {
        item.label = activity.getString(R.string.remove)
        item.iconDrawable = ContextCompat.getDrawable(activity, R.drawable.baseline_delete_outline_24)
        item.iconColor = group
        // The action is constructed only when the item is tapped.
        item.callback = { TabsBackgroundAction(activity, 4)() }
        item.labelColor = position
    }
}
