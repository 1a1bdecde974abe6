/*
 * Handles a choice in a single-choice dialog for one of two screens, chosen by which constructor
 * ran. The troubleshoot screen stores the picked vibration style's id in its settings. The Drive
 * backup screen logs an analytics event, stores the picked value as the backup network setting,
 * then broadcasts and reloads. In both cases the dialog then closes.
 */
package app.drive.tasks

import android.content.DialogInterface
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.ui.activities.TroubleshootActivity
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import app.ui.base.BaseActivity

/**
 * Click listener for single-choice option dialogs.
 */
class OptionClickListener : DialogInterface.OnClickListener {
    private val activity: BaseActivity
    private val options: List<Any>
    /**
     * Set only by the constructors, so the casts in onClick match the activity and option types
     * that were passed in.
     */
    private val mode: Int

    constructor(activity: TroubleshootActivity, options: List<Any>) {
        this.activity = activity
        this.options = options
        this.mode = 0
    }
    constructor(activity: GoogleDriveBackup, options: List<Any>) {
        this.options = options
        this.activity = activity
        this.mode = 1
    }

    override fun onClick(di: DialogInterface, i: Int) {
        when (mode) {
            0 -> {
                val act = activity as TroubleshootActivity
                val opt = options[i] as TroubleshootActivity.VibrationStyle
                act.settings.vibrationStyle = opt.id
                di.dismiss()
            }
            else -> {
                val act = activity as GoogleDriveBackup
                val opt = options[i] as Int
                // The event name carries the value; for example, an option of 2 logs
                // BACKUP_OVER_2.
                ViewUtils.track(AnalyticsEvent("BACKUP_OVER_$opt"))
                act.backupHelper.wifiCellularInfo = opt
                act.broadcast()
                act.backupHelper.reload()
                di.dismiss()
            }
        }
    }
}
