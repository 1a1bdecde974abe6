/*
 * RecentTabFragment passes itself here, and its injected fields stay unset until this call
 * returns.
 */
package app.tabs;

import biz.obretia.ctunesdialer.fragments.RecentTabFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface TabsScreenInjector {
    void injectRecentTabFragment(RecentTabFragment recentTabFragment);
}
