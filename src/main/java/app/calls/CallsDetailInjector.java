/*
 * Declares the one method the app component calls to fill ContactCallHistory's fields.
 */
package app.calls;

import biz.obretia.callingtunes.modules.dialer.activities.ContactCallHistory;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CallsDetailInjector {
    void injectContactCallHistory(ContactCallHistory target);
}
