package app.categories.callbacks

import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2
import app.dialogs.CategoryActions
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.background.CategoriesActivity
import kotlin.jvm.internal.Ref
import unnamed.DialogClickListener
import unnamed.DialogHelper
import unnamed.CancelActionFactory as StringChecks

/**
 * Fills the dialog builder passed in; only the continue button carries an action, which runs
 * CategoryActions with the activity and the category list.
 */
class CategoryDialogConfigurer(
    private val activity: CategoriesActivity,
    private val titleRef: Ref.ObjectRef<CharSequence?>,
    private val categories: List<String>
) : Function1<b_2, Unit> {
    override fun invoke(b: b_2) {
        b.setTitle(activity.getString(R.string.your_contacts_will_be_assigned_with_any_of_the_actions_given_below))
        // The message is read from the shared ref at the moment the dialog is built, so it must be set
        // before invoke runs.
        b.setMessage(titleRef.element)

        val cancelText = activity.getString(R.string.cancel)
        DialogHelper.addButton(StringChecks.checked(cancelText, "getString(...)"), 0, b, cancelText)

        val continueText = activity.getString(R.string.continueText)
        b.setPositiveButton(continueText, DialogClickListener(CategoryActions(2, activity, categories), 0))
    }
}
