/*
 * Dispatches a posted action by kind to the screen held as target; target must be the type that
 * kind casts to, or run throws ClassCastException.
 */
package app.listeners

import androidx.lifecycle.lifecycleScope
import backup.ui.DeleteBackupFileJob
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import kotlinx.coroutines.launch

/** Work run on a screen's main thread; kind 2: the backup on Drive is gone, the backup screen signs out and shows its settings again. */
class DeferredRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        // Launched in the screen's lifecycle scope, so the job is cancelled if the screen is
        // destroyed first.
        if (kind == 2) (target as GoogleDriveBackup).run { lifecycleScope.launch { DeleteBackupFileJob(this@run).run() } }
    }
}
