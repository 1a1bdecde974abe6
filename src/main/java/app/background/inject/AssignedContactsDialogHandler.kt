/*
 * Handles one callback whose behaviour depends on kind. Kind 0 publishes a backup worker's
 * progress under a fixed title. Kind 1 and every other kind log a removal event and then delete an
 * assigned contact through the owning activity's view model. Owner, payload and value are cast to
 * the types each kind expects, so a mismatched combination fails with a ClassCastException when
 * invoked, not when constructed.
 */
package app.background.inject

import android.content.DialogInterface
import com.zenvovo.phoneapp.background.BackupWorker
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.ui.activities.background.AssignContactsBackground
import com.zenvovo.phoneapp.ui.activities.background.ViewAllAssignedContacts
import utils.AnalyticsEvent
import utils.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AssignedContactsDialogHandler(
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
                val title = context.getString(2132083413)
                // Progress is reported in a coroutine on the given scope while the notification is
                // updated at once on the calling thread, so the two updates may land in either
                // order.
                coroutineScope.launch { worker.reportStepProgress(progress, title) }
                worker.updateNotificationProgress(progress, title)
            }

            1 -> {
                val activity = owner as AssignContactsBackground
                val assingedContact = payload as AssignedContacts
                val dialog = value as DialogInterface
                ViewUtils.logEvent(AnalyticsEvent("ASSIGNED_CONTACT_REMOVED"))
                val viewModel = activity.viewModel
                // Deletion is keyed by the contact's db_id; the remaining kind receives that id
                // directly as its String payload instead of a whole AssignedContacts.
                viewModel.deleteCategory(assingedContact.db_id)
            }

            else -> {
                val activity = owner as ViewAllAssignedContacts
                val dbId = payload as String
                val dialog = value as DialogInterface
                ViewUtils.logEvent(AnalyticsEvent("ASSIGNED_CONTACT_REMOVED"))
                val viewModel = activity.viewModel
                viewModel.deleteCategory(dbId)
            }
        }
    }

}
