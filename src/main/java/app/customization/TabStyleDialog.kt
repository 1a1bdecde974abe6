/*
 * Fills an alert dialog builder with a cancellable single-choice list of tab style titles,
 * preselects selectedIndex and adds one extra button. The click goes to TabStyleSelectListener,
 * which gets the same list so that the clicked row maps back to its TabStyle.
 */
package app.customization

import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import unnamed.DialogHelper
import unnamed.ListWrapperMapper
import tabs.model.TabStyle

class TabStyleDialog(
    val activity: TabsActivity,
    val activeTabs: ArrayList<TabStyle>,
    val selectedIndex: Int
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        val builder = arg as AlertDialogBuilder
        builder.setCancelable(true)
        builder.setTitle(activity.getString(2132084550))
        
        val styleTitles = ArrayList<String>(activeTabs.size)
        activeTabs.forEach {
            styleTitles.add(it.title)
        }
        
        val styleTitlesArray = styleTitles.toTypedArray()
        builder.setSingleChoiceItems(styleTitlesArray, selectedIndex, TabStyleSelectListener(activity, activeTabs))
        
        val string = activity.getString(2132082979)
        DialogHelper.addButton(ListWrapperMapper.checkedButtonAction(string, "getString(...)"), 0, builder, string)
        
        return Unit
    }
}
