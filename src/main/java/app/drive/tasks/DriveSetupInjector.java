/*
 * Single injection method that fills ContactSupport's fields before the screen reads them.
 */
package app.drive.tasks;

import com.zenvovo.phoneapp.ui.activities.ContactSupport;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface DriveSetupInjector {
    void injectContactSupport(ContactSupport target);
}
