package backup.ui

import app.ui.binding.ActivityRestoreBackupBinding
import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity

/**
 * A higher-order function that, when invoked, returns the inflated [ActivityRestoreBackupBinding]
 * for the given [RestoreBackupActivity].
 */
class RestoreBackupBindingFactory(private val activity: RestoreBackupActivity) : () -> ActivityRestoreBackupBinding {

    /**
     * A new binding is inflated on every call, so the caller must keep the one it sets as the
     * content view.
     */
    override fun invoke(): ActivityRestoreBackupBinding {
        // Inflate the root layout of the activity.
        val binding = ActivityRestoreBackupBinding.inflate(activity.layoutInflater)
        return binding
    }
}
