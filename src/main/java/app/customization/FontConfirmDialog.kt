/*
 * Fills an alert dialog builder. The font picker binding's root view becomes the content, and the
 * dialog gets a positive button and one more button. The positive button wraps a FontChoiceAction.
 * That action is given the same userSelectedFont holder into which FontSelectListener writes the
 * id of each tapped font.
 */
package app.customization

import actions.FontChoiceAction
import android.content.Context
import android.view.View
import app.ui.binding.FontPickerBinding
import com.zenvovo.phoneapp.ui.activities.morecustomization.PersonalizeJoltActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import unnamed.DialogClickListener
import unnamed.DialogHelper
import unnamed.ListWrapperMapper

class FontConfirmDialog(
    val activity: PersonalizeJoltActivity,
    val binding: FontPickerBinding,
    val userSelectedFont: kotlin.jvm.internal.Ref.ObjectRef<Any?>
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        val builder = arg as AlertDialogBuilder
        val context: Context = activity
        
        builder.setTitle(context.getString(2132082785))
        builder.setCancelable(true)
        // The binding root is attached as the dialog's content. An Android view that already has a
        // parent cannot be added to a second one.
        val view: View = binding.rootView
        builder.setView(view)
        val positiveText = context.getString(2132082799)
        val action = FontChoiceAction(context, userSelectedFont, 1)
        builder.setPositiveButton(positiveText, DialogClickListener(action, 0))
        
        val string = context.getString(2132082979)
        DialogHelper.addButton(ListWrapperMapper.checkedButtonAction(string, "getString(...)"), 0, builder, string)
        
        return Unit
    }
}
