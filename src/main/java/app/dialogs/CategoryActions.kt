/*
 * A dialog callback that acts only for kind 2 but always dismisses the dialog. With no selected
 * category, kind 2 deletes nothing and still closes the dialog.
 */
package app.dialogs

import android.content.DialogInterface
import com.zenvovo.phoneapp.ui.activities.background.CategoriesActivity

/**
 * The categories screen's dialog actions. Kind 2 (continue on the delete warning) deletes the
 * selected category; the contacts named in [contactNames] lose their assignment with it.
 */
class CategoryActions(
    val kind: Int,
    val activity: CategoriesActivity,
    val contactNames: List<String>
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        if (kind == 2) activity.selectedCategory?.let { activity.viewModel.deleteCategory(it.category_name) }
        dialog.dismiss()
    }
}
