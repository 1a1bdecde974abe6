/*
 * Declares the one entry point the app component calls to fill ContactDetailActivity's fields.
 */
package app.callbacks3;

import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CallbackPreviewInjector {
    void injectContactDetailActivity(ContactDetailActivity target);
}
