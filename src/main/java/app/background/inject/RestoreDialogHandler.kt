/*
 * Dispatches one callback by kind. Kind 0 relays restore progress to the worker and redraws its
 * notification. Kind 1 activates a chosen profile in the background and then requests a
 * full-screen ad. Any other kind builds a contact-number picker dialog. Owner, payload and value
 * are cast per kind, so every call site must pair them with the matching kind.
 */
package app.background.inject

import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2
import android.content.DialogInterface
import com.zenvovo.phoneapp.background.RestoreWorker
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import utils.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callbacks3.FrequencySelectionListener
import call.settings.Profile
import app.callbacks2.ActivateProfileCoroutine
import unnamed.DialogHelper
import app.helpers.TextHelper

class RestoreDialogHandler(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val payload: Any
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val coroutineScope = owner as CoroutineScope
                val worker = payload as RestoreWorker
                val progress = value as Int
                // Each progress value is reported together with the fixed status string
                // "WR_RUNNING".
                coroutineScope.launch { worker.reportProgress(progress, "WR_RUNNING") }
                val context = worker.context
                val title = context.getString(2132083518)
                // Nothing is posted while the worker has no notification builder; otherwise the
                // fixed id 986368 is reused, so each update replaces the previous notification
                // rather than adding another.
                worker.notificationBuilder?.apply {
                    setContentText(title)
                    // This draws a determinate bar on a 0 to 100 scale; for example, progress 40
                    // shows the bar 40 percent full.
                    setProgress(100, progress, false)
                    ViewUtils.notificationManager(context)
                        .notify(986368, build())
                }
            }

            1 -> {
                val activity = owner as ManageProfileActivity
                val profile = payload as Profile
                val dialog = value as DialogInterface
                // Activation runs on Dispatchers.IO in the activity's lifecycle scope, so it is
                // cancelled if the activity is destroyed, and the ad request below starts without
                // waiting for it.
                activity.lifecycleScope.launch(Dispatchers.IO, block = ActivateProfileCoroutine(profile, activity, null))
                activity.loadAndShowFullScreenAd("FS_AD_AFTER_CALL")
            }

            else -> {
                val activity = owner as ContactDetailActivity
                val allNumbers = payload as Array<String>
                val dialogBuilder = value as b_2
                dialogBuilder.setTitle(activity.getString(2132084449))
                // This is the same number picker as in BackupDialogHandler, but item clicks go to
                // FrequencySelectionListener.
                dialogBuilder.setItems(allNumbers, FrequencySelectionListener(0, activity, allNumbers))
                val cancelText = activity.getString(2132083898)
                DialogHelper.setButton(TextHelper.checkText(cancelText, "getString(...)"), 0, dialogBuilder, cancelText)
            }
        }
    }

}
