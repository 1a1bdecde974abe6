/*
 * A single-method contract: the Drive backup screen casts its component to this type and passes
 * itself in.
 */
package backup.ui;

import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface BackupScreenInjector {
    void injectGoogleDriveBackup(GoogleDriveBackup target);
}
