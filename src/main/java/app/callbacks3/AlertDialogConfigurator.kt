/*
 * Fills in a dialog builder for one of three screens, or, for any kind other than 0 to 2, runs a
 * backup-stop sequence that never reads the builder. kind selects the branch, and owner is cast to
 * the matching BaseActivity subclass. Button clicks go through DialogClickListener wrappers around
 * handler objects that hold the owner, so what each button does lives in those handlers rather
 * than here.
 */
package app.callbacks3

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.callbacks2.SettingsResultFunction
import app.categories.callbacks.BackgroundsDismissHandler
import app.ui.base.BaseActivity
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.VoicemailSetting
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import app.di.CsMigrationCloseHandler
import unnamed.DialogClickListener
import unnamed.DismissDialogAction
import app.backup.DriveInitTask
import utils.AnalyticsEvent as TrackedEvent
import utils.track
import utils.ViewUtils

class AlertDialogConfigurator(
    val owner: BaseActivity,
    val kind: Int
) : (Any) -> Any {
    /**
     * Kinds 0 to 2 cast the builder to MaterialAlertDialogBuilder and throw ClassCastException for anything else; the
     * result is always Unit.
     */
    override fun invoke(builder: Any): Any {

        when (kind) {
            0 -> {
                owner as DialerActivityv2
                (builder as MaterialAlertDialogBuilder).apply {
                    // Back presses and outside taps do not close this dialog; only its buttons do.
                    setCancelable(false)
                    setTitle(owner.getString(R.string.cs_migration))
                    setMessage(owner.getString(R.string.cs_migration_dialog_title))
                    // Every button in this file passes 0 as the DialogClickListener's second
                    // argument.
                    setPositiveButton(owner.getString(com.zenvovo.phoneapp.R.string.yes), DialogClickListener(
                        DialerDialogHandler(owner, 1), 0))
                    setNegativeButton(owner.getString(com.zenvovo.phoneapp.R.string.cancel), DialogClickListener(
                        CsMigrationCloseHandler(), 0))
                }
            }
            1 -> {
                owner as VoicemailSetting
                (builder as MaterialAlertDialogBuilder).apply {
                    setTitle(owner.getString(R.string.activate))
                    setMessage(owner.getString(R.string.set_deactivation_code_desc))
                    // OK reuses SettingsResultFunction with kind 1, while the backup branch below
                    // uses kind 2 of the same class.
                    setPositiveButton(owner.getString(R.string.ok), DialogClickListener(SettingsResultFunction(owner, 1), 0))
                    setNegativeButton(owner.getString(R.string.dismiss), DialogClickListener(DismissDialogAction(), 0))
                }
            }
            2 -> {
                owner as Backgrounds
                (builder as MaterialAlertDialogBuilder).apply {
                    setTitle(owner.getString(R.string.grant_video_permision))
                    setMessage(owner.getString(R.string.make_kinemaster_default_message))
                    // Grant goes through a BackgroundsDismissHandler holding this activity; close
                    // only dismisses.
                    setPositiveButton(owner.getString(R.string.grant), DialogClickListener(BackgroundsDismissHandler(owner), 0))
                    setNegativeButton(owner.getString(R.string.close), DialogClickListener(DismissDialogAction(), 0))
                }
            }
            else -> {
                owner as GoogleDriveBackup
                // The stop event is recorded before any UI change.
                TrackedEvent("BACKUP_STOP").track()
                // The button is relabelled with the sign-in text, and progress is shown while the
                // helper initialises off the main thread.
                owner.binding.backupButton.text = owner.getString(R.string.backup_signin) //change button text
                owner.setProgressVisible(true)
                val helper = owner.googleDriveHelper
                // The background task receives the helper and a ContactsResultHandler with kind 1,
                // built around SettingsResultFunction with kind 2 for this activity.
                ViewUtils.runInBackground(DriveInitTask(helper, ContactsResultHandler(helper, SettingsResultFunction(owner, 2), 1)))
            }
        }
        return Unit
    }
}
