/*
 * A single-method contract: the configure screen casts its component to this type and passes
 * itself as the target.
 */
package app.widget;

import com.zenvovo.phoneapp.ui.widget.ContactAppWidgetConfigureActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface WidgetConfigActivityInjector {
    void injectContactAppWidgetConfigureActivity(ContactAppWidgetConfigureActivity target);
}
