/*
 * Declares the one method the app component calls to fill DialerActivityv2's fields.
 */
package app.callbacks3;

import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CallbackOverviewInjector {
    void injectDialerActivity(DialerActivityv2 target);
}
