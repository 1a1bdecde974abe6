/*
 * Takes an existing SearchFragment and injects into it in place, so nothing is returned.
 */
package app.dialer.dialogs;

import biz.obretia.callingtunes.modules.dialer.fragments.SearchFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface DialerSheetInjector {
    void injectSearchFragment(SearchFragment searchFragment);
}
