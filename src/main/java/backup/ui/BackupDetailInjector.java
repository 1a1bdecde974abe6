/*
 * A single-method contract: the restore screen casts its component to this type and passes itself
 * in.
 */
package backup.ui;

import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface BackupDetailInjector {
    void injectRestoreBackupActivity(RestoreBackupActivity target);
}
