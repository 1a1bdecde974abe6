/*
 * Member injection for AfterCallAdActivity; until it runs, the activity's injected fields are
 * unset.
 */
package app.extras;

import com.zenvovo.phoneapp.modules.dialer.activities.AfterCallAdActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface ExtrasActivityInjector {
    void injectAfterCallAdActivity(AfterCallAdActivity target);
}
