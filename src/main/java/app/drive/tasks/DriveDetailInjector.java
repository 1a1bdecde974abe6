/*
 * One member-injection method: the component sets ExplainTrialAndPremium's injected fields when it
 * is called.
 */
package app.drive.tasks;

import com.zenvovo.phoneapp.ui.activities.ExplainTrialAndPremium;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface DriveDetailInjector {
    void injectExplainTrialAndPremium(ExplainTrialAndPremium target);
}
