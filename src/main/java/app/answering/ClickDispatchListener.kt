/*
 * Routes button clicks from several screens through one listener class, choosing the action by the
 * integer type given at construction. Each branch casts the stored target to the screen it expects
 * and then calls into that screen's own fields and methods. Some branches show a dialog or start
 * an activity, some log analytics events, and one hands a restore job to a background worker. The
 * type and target must be passed as a matching pair.
 */
package app.answering

import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.background.RestoreWorker
import com.zenvovo.phoneapp.ui.activities.ContactSupport
import com.zenvovo.phoneapp.ui.activities.DownloadFromPlayStoreActivity
import com.zenvovo.phoneapp.ui.activities.FirstLaunchActivity
import com.zenvovo.phoneapp.ui.activities.background.CategoriesActivity
import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity
import core.AppContextHolder as AppHolder
import utils.AnalyticsEvent
import app.dialer.calls.AppUtils
import app.contactpicker.AddCategoryVideoDialog
import app.contactpicker.MessageDialogFragment
import app.contactpicker.ReviewSheet
import app.incall.controls.CallButtonsPresenter
import app.incall.controls.DialpadFragment2
import androidx.core.content.ContextCompat
import calls.isDefaultDialer
import analytics.EventTracker
import app.callscreen.ReminderSchedulerHolder as WorkScheduler
import backup.ui.RestoreSignInJob
import kotlinx.coroutines.launch

/**
 * Click listener whose behaviour is chosen by [type]; [target] is the
 * fragment or activity the click acts on.
 */
class ClickDispatchListener(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {

    /**
     * Each branch casts target with a plain as-cast, so a target that does not match its type
     * throws ClassCastException on the first click rather than at construction.
     */
    override fun onClick(v: View?) {
        when (type) {
            /** target: [InCallAnswerFragment] */
            0 -> {
                val fragment = target as InCallAnswerFragment
                // Clearing mayShow before hiding matters: updateSlideVisibility ANDs its argument
                // with mayShow, so the slider stays hidden on later calls until something sets
                // mayShow back to true.
                fragment.mayShow = false
                fragment.updateSlideVisibility(false)
                fragment.listener?.onAnswer()
            }
            /** target: [DialpadFragment2] */
            1 -> {
                val dialpad = target as DialpadFragment2
                // The dialpad is toggled only when the fragment reports button 8 as enabled;
                // otherwise the click does nothing.
                if (dialpad.isButtonEnabled(8)) {
                    (dialpad.presenter as CallButtonsPresenter).toggleDialpad()
                }
            }
            /** target: [FirstLaunchActivity] */
            2 -> {
                val activity = target as FirstLaunchActivity
                // The lookup only acts as a probe. If it throws, the branch returns early and none
                // of the dialer checks below run.
                try {
                    ContextCompat.getDrawable(activity, 2131231479)
                } catch (e: Resources.NotFoundException) {
                    // Resource missing — show download page
                    e.printStackTrace()

                    // Log sideloaded app event
                    AppUtils.logEvent(AnalyticsEvent("SIDE_LOADED_APP"))

                    val i = Intent(activity, DownloadFromPlayStoreActivity::class.java)
                    activity.startActivity(i)
                    return
                }

                // Check if we are already the default dialer
                if (!isDefaultDialer(activity)) {
                    // The dialog is set up entirely through fields before show(), so every text
                    // must be assigned before this block ends.
                    val messageDialogFragment = MessageDialogFragment()
                    messageDialogFragment.titleText =
                        activity.getString(R.string.permission_required)
                    messageDialogFragment.cancelable = true
                    messageDialogFragment.messageText =
                        activity.getString(R.string.permission_required_desc)
                    messageDialogFragment.linkText = activity.getString(R.string.how_to)
                    messageDialogFragment.positiveText = activity.getString(R.string.authorize)
                    messageDialogFragment.screenName = "DefaultDialerPermissionDialog"

                    // The activity receives the dialog's button callbacks, so it must implement
                    // the listener type that MessageDialogFragment expects.
                    messageDialogFragment.listener = activity
                    messageDialogFragment.show(activity.supportFragmentManager, "perm_dialog")
                } else {
                    activity.requestDefaultDialer()
                }
            }
            /** target: [CategoriesActivity] */
            3 -> {
                val activity = target as CategoriesActivity
                // The dialog reports back through a listener object that wraps the activity, not
                // through the activity itself.
                val listener = CategoriesActivity.AddCategoryClickListener(activity)
                val dialog = AddCategoryVideoDialog()
                dialog.listener = listener
                dialog.show(activity.supportFragmentManager, "add_bs")
            }
            /** target: [RestoreBackupActivity] */
            4 -> {
                val activity = target as RestoreBackupActivity
                // With no application available, purchase stays empty and the user is treated as
                // not pro.
                val application: Application? = AppHolder.application
                var purchase = ""
                if (application != null) {
                    val stored = AppUtils.prefs(application).getString("is_user_purchased", "")
                    if (stored != null) {
                        purchase = stored
                    }
                }
                // Any non-empty stored value counts as pro. For example, "x" gives true, while
                // both a missing key and a null stored value give "" and therefore false.
                val isProVersion = purchase.isNotEmpty()
                if (!isProVersion) {
                    AppUtils.logEvent(AnalyticsEvent("PRO_FROM_RESTORE_PAGE"))
                    activity.showProDialog(R.string.google_login_restore_pro_needed, null)
                } else {
                    // Restore needs both pro status and a signed-in Drive helper. Sign-in runs as
                    // a coroutine tied to the activity's lifecycle, so it is cancelled if the
                    // activity is destroyed.
                    if (!activity.googleDriveHelper.isSignedIn()) {
                        activity.lifecycleScope.launch { RestoreSignInJob(activity).run() }
                    } else {
                        EventTracker.track("RESTORE_NOW")

                        // When a backup is selected, its id is placed on backupHelper before the
                        // worker named "RESTORE_WORKER" is queued. With no selection, the
                        // activity's own startRestore() runs instead.
                        if (activity.selectedBackupId.isNotEmpty()) {
                            activity.backupHelper.restoreFileId = activity.selectedBackupId

                            WorkScheduler.enqueue(RestoreWorker::class.java, "RESTORE_WORKER")

                        } else {
                            activity.startRestore()
                        }
                    }
                }
            }
            /** target: [ReviewSheet] */
            else -> {
                // Any type outside 0 to 4 lands here, so the target must then be a ReviewSheet.
                // The sheet is dismissed before ContactSupport is started from it.
                val sheet = target as ReviewSheet
                AppUtils.logEvent(AnalyticsEvent("GIVE_FEEDBK_CLICKED"))
                sheet.dismiss()
                val intent = Intent(sheet.activity, ContactSupport::class.java)
                sheet.startActivity(intent)
            }
        }
    }
}
