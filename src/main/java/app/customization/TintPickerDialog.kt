/*
 * Builds a cancellable single-choice dialog of tint entries with selectedIndex preselected. The
 * click goes to TintSelectListener, which looks up the chosen position in tintValues.
 */
package app.customization

import com.zenvovo.phoneapp.ui.activities.morecustomization.PersonalizeJoltActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import unnamed.DialogHelper
import unnamed.ListWrapperMapper

class TintPickerDialog(
    val tintEntries: Array<String>,
    val selectedIndex: Int,
    val activity: PersonalizeJoltActivity,
    val tintValues: List<String>
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        val builder = arg as AlertDialogBuilder
        builder.setCancelable(true)
        builder.setTitle(2132084590)
        
        // tintEntries are the labels that are shown and tintValues are the strings that are
        // stored. Both are read by the same position, so they must match in order and length.
        builder.setSingleChoiceItems(tintEntries, selectedIndex, TintSelectListener(activity, tintValues))
        
        val string = activity.getString(2132082979)
        DialogHelper.addButton(ListWrapperMapper.checkedButtonAction(string, "getString(...)"), 0, builder, string)
        
        return Unit
    }
}
