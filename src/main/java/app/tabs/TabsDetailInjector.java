/*
 * BottomNavFragment passes itself here to receive its injected dependencies before use.
 */
package app.tabs;

import mc.BottomNavFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface TabsDetailInjector {
    void injectBottomNavFragment(BottomNavFragment bottomNavFragment);
}
