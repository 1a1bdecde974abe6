/*
 * Builds a cancellable single-choice dialog of blur entries with selectedIndex preselected. The
 * click goes to BlurSelectListener, which looks up the chosen position in blurValues.
 */
package app.customization

import com.zenvovo.phoneapp.ui.activities.morecustomization.PersonalizeJoltActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import unnamed.DialogHelper
import unnamed.ListWrapperMapper

class BlurPickerDialog(
    val blurEntries: Array<String>,
    val selectedIndex: Int,
    val activity: PersonalizeJoltActivity,
    val blurValues: Array<String>
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        val builder = arg as AlertDialogBuilder
        builder.setCancelable(true)
        builder.setTitle(2132082861)
        
        // blurEntries are the labels that are shown and blurValues are the strings that are
        // stored. Both are read by the same position, so they must match in order and length.
        builder.setSingleChoiceItems(blurEntries, selectedIndex, BlurSelectListener(activity, blurValues))
        
        val string = activity.getString(2132082979)
        DialogHelper.addButton(ListWrapperMapper.checkedButtonAction(string, "getString(...)"), 0, builder, string)
        
        return Unit
    }
}
