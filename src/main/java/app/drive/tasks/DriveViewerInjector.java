/*
 * Member injection for ContactAvatarActivity: its injected fields hold nothing until the
 * component's method is called.
 */
package app.drive.tasks;

import com.zenvovo.phoneapp.ui.activities.morecustomization.ContactAvatarActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface DriveViewerInjector {
    void injectContactAvatarActivity(ContactAvatarActivity target);
}
