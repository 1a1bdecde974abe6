/*
 * Member-injection entry point for SubscriptionsActivity; its injected fields remain unset until
 * this runs.
 */
package app.drive.tasks;

import com.zenvovo.phoneapp.ui.activities.SubscriptionsActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface DriveListInjector {
    void injectSubscriptionsActivity(SubscriptionsActivity target);
}
