/*
 * Takes an existing DialerFragment and injects into it in place, so nothing is returned.
 */
package app.dialer.dialogs;

import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface DialerDialogInjector {
    void injectDialerFragment(DialerFragment dialerFragment);
}
