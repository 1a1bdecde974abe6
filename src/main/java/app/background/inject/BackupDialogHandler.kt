/*
 * Is the same kind-dispatched callback shape. Kind 0 sends backup progress under a fixed title to
 * both the worker's progress reporting and its notification. Any other kind fills a b_2 dialog
 * builder with a contact's phone numbers and adds a cancel button.
 */
package app.background.inject

import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2
import com.zenvovo.phoneapp.background.BackupWorker
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.callbacks3.LanguagePickListener
import unnamed.DialogHelper
import app.helpers.TextHelper

class BackupDialogHandler(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val payload: Any
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val coroutineScope = owner as CoroutineScope
                val worker = payload as BackupWorker
                val progress = value as Int
                val context = worker.appContext
                val title = context.getString(2132084665)
                coroutineScope.launch { worker.reportStepProgress(progress, title) }
                worker.updateNotificationProgress(progress, title)
            }

            else -> {
                val activity = owner as ContactDetailActivity
                val allNumbers = payload as Array<String>
                val dialogBuilder = value as b_2
                dialogBuilder.setTitle(activity.getString(2132084449))
                // The click listener receives the same array the items were built from, so a
                // clicked index lines up with allNumbers.
                dialogBuilder.setItems(allNumbers, LanguagePickListener(0, activity, allNumbers))
                val cancelText = activity.getString(2132083898)
                // The cancel label goes through TextHelper.checkText before DialogHelper.setButton
                // attaches it to the builder, and the unchecked cancelText is passed along as
                // well.
                DialogHelper.setButton(TextHelper.checkText(cancelText, "getString(...)"), 0, dialogBuilder, cancelText)
            }
        }
    }

}
