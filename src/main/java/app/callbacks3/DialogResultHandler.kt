/*
 * Handles a dialog or task result for one of three activities, picked by mode, casting the target
 * and the result to the types that mode expects; a mismatch throws ClassCastException. Mode 0
 * takes a Boolean success flag for removing a contact. Mode 1 and the default take the
 * DialogInterface of a clicked button and leave the screen through moveBack.
 */
package app.callbacks3

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity
import app.ui.base.BaseActivity
import kotlinx.coroutines.launch
import utils.AnalyticsEvent as LogEventTask
import utils.localBroadcastManager
import utils.runInBackground
import utils.showToast
import tc.moveBack

/**
 * Handler for dialog results in activities.
 *
 * @param target The activity reference.
 * @param mode Mode to determine behavior (0 for contact removal, 1 for leaving the packages screen, else tabs avatar update).
 */
class DialogResultHandler(val target: BaseActivity, val mode: Int) : (Any?) -> Unit {

    override fun invoke(res: Any?) {
        when (mode) {
            0 -> {
                val activity = target as ContactDetailActivity
                val result = res as Boolean
                if (result) {
                    val viewModel = activity.contactViewModel
                    val contact = activity.contact!!
                    // The repository call runs in a coroutine on viewModelScope, so the broadcast
                    // and finish below happen without waiting for it to complete.
                    viewModel.viewModelScope.launch {
                        viewModel.assignedContactsRepo.removeAssignedContactById(contact.id.toString())
                    }
                    localBroadcastManager(activity).sendBroadcast(Intent("CONTACTS_UPDATED"))
                    activity.finish()
                } else showToast(
                    activity,
                    activity.getString(R.string.dialog_remove_contact_fail)
                )
            }

            1 -> {
                val activity = target as JoltProPackages
                // The cast only checks the result type; the dialog is not dismissed here, so
                // leaving the screen through moveBack is the only effect.
                res as DialogInterface
                activity.moveBack()
            }

            else -> {
                val activity = target as TabsBackgroundActivity
                res as DialogInterface
                // Only this branch logs an event before leaving; mode 1 goes back without one.
                runInBackground(LogEventTask("CONTACT_AVT_UPDATED"))
                activity.moveBack()
            }
        }
    }
}
