/*
 * Invoked with a builder before it is shown; kind is not read here, and the caller shows the
 * dialog.
 */
package app.contactdetail

import android.app.Activity
import app.dialer.calls.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R

/** kind 2: lists a contact's numbers; the one picked is opened as the single-number tap would. */
class NumberChooserDialog(private val kind: Int, private val activity: Activity, private val numbers: Array<String>) : (MaterialAlertDialogBuilder) -> Unit {
    override fun invoke(builder: MaterialAlertDialogBuilder) {
        // which is the tapped row's index, so numbers[which] is the entry shown in that row.
        builder.setItems(numbers) { _, which -> AppUtils.openNumber(activity, numbers[which]) }
        builder.setNegativeButton(activity.getString(R.string.cancel), null)
    }
}
