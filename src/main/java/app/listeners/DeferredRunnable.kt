package app.listeners

import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup

/** Work run on a screen's main thread; kind 2: the backup screen shows its settings and last backup again. */
class DeferredRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) (target as GoogleDriveBackup).refreshSettingsUi()
    }
}
