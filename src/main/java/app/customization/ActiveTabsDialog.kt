/*
 * Fills a Material alert dialog builder, which arrives as an untyped argument, with a cancellable
 * single-choice list of the active tabs' titles and one extra button. A pick is handled by
 * DefaultTabSelectListener, which gets the same tab list so that the clicked row maps back to its
 * tab.
 */
package app.customization

import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import unnamed.DialogHelper
import unnamed.ListWrapperMapper
import tabs.model.TabItem

class ActiveTabsDialog(
    val activity: TabsActivity,
    val activeTabs: List<TabItem>,
    val selectedIndex: Int
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        val builder = arg as AlertDialogBuilder
        builder.setCancelable(true)
        builder.setTitle(activity.getString(2132083443))
        
        // Titles are resolved in list order, so row i of the dialog is always activeTabs[i].
        val tabNames = ArrayList<String>(activeTabs.size)
        activeTabs.forEach {
            tabNames.add(activity.getString(it.titleRes()))
        }
        
        val tabNamesArray = tabNames.toTypedArray()
        builder.setSingleChoiceItems(tabNamesArray, selectedIndex, DefaultTabSelectListener(activity, activeTabs))
        
        val string = activity.getString(2132082979)
        DialogHelper.addButton(ListWrapperMapper.checkedButtonAction(string, "getString(...)"), 0, builder, string)
        
        return Unit
    }
}
