/*
 * BaseActivity passes itself here, and its injected fields are set when this call returns.
 */
package app.ui.base;

import app.ui.base.BaseActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface BaseActivityInjector {
    void injectBaseActivity(BaseActivity target);
}
