/*
 * A single-method contract: the widget provider passes itself here to have its dependencies set.
 */
package app.widget;

import com.zenvovo.phoneapp.ui.widget.ContactAppWidget;

/**
 * Implemented by the app container, which fills the widget provider's dependencies.
 */
public interface WidgetProviderInjector {

    void injectContactAppWidget(ContactAppWidget contactAppWidget);
}
