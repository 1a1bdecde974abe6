/*
 * Holds one shared AnalyticsCallbacks instance, created when the interface is initialized.
 */
package app.media.tasks;

import app.analytics.AnalyticsCallbacks;

public interface DefaultsHolder {
    AnalyticsCallbacks DEFAULT_INSTANCE = new AnalyticsCallbacks();
}
