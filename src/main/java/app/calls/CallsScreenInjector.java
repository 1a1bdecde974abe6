/*
 * Declares the one method the app component calls to fill CallHistory's fields.
 */
package app.calls;

import biz.obretia.callingtunes.modules.dialer.activities.CallHistory;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CallsScreenInjector {
    void injectCallHistory(CallHistory target);
}
