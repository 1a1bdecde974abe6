/*
 * Declares the one method the app component calls to fill ManagedCalls' fields.
 */
package app.callbacks2;

import com.zenvovo.phoneapp.modules.welvitro.activities.ManagedCalls;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CallbackListInjector {
    void injectManagedCalls(ManagedCalls target);
}
