/*
 * Injects JoltProPackages' fields; the activity must call it before reading them.
 */
package app.drive.tasks;

import com.zenvovo.phoneapp.ui.activities.JoltProPackages;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface DriveScreenInjector {
    void injectJoltProPackages(JoltProPackages target);
}
