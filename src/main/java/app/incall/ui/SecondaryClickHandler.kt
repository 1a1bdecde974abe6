/*
 * Routes view clicks to one of six screens by the action integer given at construction, casting
 * the target to the type that action expects. Branches set the remind-me choice, pick a profile
 * date, pass a shortcut event, open an external page, force the call-screen background on, gate
 * and advance a cloud backup, or share an invite. The backup branch is a small state machine: each
 * click moves the user one step, from purchase check through sign-in and authorization to
 * enqueueing the backup work.
 */
package app.incall.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import profilesheet.ProfileCategorySheet
import backup.ui.GoogleDriveSignInHandler
import backup.ui.GoogleDriveSignInJob
import app.callbacks2.EditProfileDateSetListener
import app.contactpicker.PromptSheet as InviteFragment
import core.AppContextHolder
import app.callscreen.ReminderSchedulerHolder
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.background.BackupWorker
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.CustomizeCallScreenPage
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import java.util.Calendar

/**
 * Any action outside 0 to 5 is treated as InviteFragment.
 */
class SecondaryClickHandler(val target: Any, val action: Int) : View.OnClickListener {


    override fun onClick(view: View?) {
        when (action) {
            0 -> (target as InCallFragment).run {

                // binding!! throws when the binding is null, while a missing listener just skips
                // the call.
                listener?.remindMe(binding!!.remindMe)
            }

            1 -> (target as EditProfileActivity).run {

                // The calendar is created on the first click and kept on the activity for later
                // clicks.
                if (customDate == null) {
                    customDate = Calendar.getInstance()
                }
                DatePickerDialog(this, EditProfileDateSetListener(this), customDate!!.get(Calendar.YEAR), customDate!!.get(Calendar.MONTH), customDate!!.get(Calendar.DAY_OF_MONTH)).apply {
                    // The picker's minimum date is the current moment, so past days cannot be
                    // picked.
                    datePicker.minDate = System.currentTimeMillis()
                }.show()
            }

            2 -> (target as ProfileCategorySheet).run {
                // Dismissed before the event is handed to the activity.
                dismissAllowingStateLoss()
                val im = ProfileCategorySheet.ProfileEvent.ShortcutEvent()
                activity.onEventSelected(im)
            }

            3 -> (target as DialerActivityv2).run {
                // Logs the click before opening the external page.
                ViewUtils.logEvent(AnalyticsEvent("Instagram_Clicked"))
                ViewUtils.openUrl(this, "https://www.instagram.com/sample.dialer.app/")
            }

            4 -> (target as CustomizeCallScreenPage).run {
                // Unlike action 3 of CallbackDispatcher, this always writes true instead of
                // toggling.
                ViewUtils.logEvent(AnalyticsEvent("CUSTOMIZE_BACKGROUND_true"))
                val editor = settings.inner.edit()
                editor.putBoolean("BACKGROUND_ENABLED", true)
                editor.commit()
                editor.apply()
                refreshLayout()
                loadAndShowFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
            }

            5->(target as GoogleDriveBackup).run {
                // a stored, non-empty purchase value marks the user as pro
                val application = AppContextHolder.application
                // A null application, a missing key or a null stored value all leave the empty
                // string, which counts as not pro.
                var purchase = ""
                if (application != null) {
                    val stored = ViewUtils.getPreferences(application).getString("is_user_purchased", "")
                    if (stored != null) {
                        purchase = stored
                    }
                }
                val isPro = purchase.isNotEmpty()
                // Non-pro users get only the logged event and the pro dialog; nothing below runs
                // for them.
                if (isPro.not()) {
                    ViewUtils.logEvent(AnalyticsEvent("PRO_FROM_BACKUP_PAGE"))
                    showProDialog(2132082847, null)
                }
                if (isPro) {
                    // Each click advances one step: sign in first, then authorize, and only when
                    // DRIVE_AUTHORIZED is true start the backup.
                    if (!googleDriveHelper.isSignedIn()) {
                        // sign in user account
                        this.lifecycleScope.launch { GoogleDriveSignInJob(this@run).run() }
                    } else if (settings.inner.getBoolean("DRIVE_AUTHORIZED", false)) {
                        onBackupStarted()
                        // onBackupStarted runs before the work is enqueued under the unique name
                        // BACKUP_WORKER.
                        ReminderSchedulerHolder.enqueueUniqueWork(BackupWorker::class.java, "BACKUP_WORKER")
                    } else {
                        // The authorization-started state is set before authorize is called.
                        onAuthorizationStarted()
                        googleDriveHelper.authorize(
                            GoogleDriveSignInHandler(this)
                        )
                    }
                }
            }

            else -> (target as InviteFragment).run {
                ViewUtils.logEvent(AnalyticsEvent("CS_SHARE_CLICKED"))
                // A plain-text send intent whose only payload is one resource string.
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, getString(2132084468))
                    type = "text/plain"
                }
                startActivity(shareIntent)
                ViewUtils.logEvent(AnalyticsEvent("INVITE_CLICKED_CALL_STATUS"))
            // Dismissed only after the share activity is started and both events are logged.
            this.dismissAllowingStateLoss()
            }
        }
    }
}
