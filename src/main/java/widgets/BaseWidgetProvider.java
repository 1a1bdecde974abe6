/*
 * Injects the widget provider on the broadcast path, because a receiver has no context before
 * onReceive. The receiver component comes from the incoming context. A double-checked volatile
 * flag makes concurrent first broadcasts inject only once.
 */
package widgets;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import app.widget.WidgetProviderInjector;
import com.zenvovo.phoneapp.ui.widget.ContactAppWidget;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Hilt base for ContactAppWidget (Hilt_ContactAppWidget): injects the provider on its first
 * broadcast, before the AppWidgetProvider callbacks run.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    WidgetProviderInjector appContainer = (WidgetProviderInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    appContainer.injectContactAppWidget((ContactAppWidget) this);
                    // Set only after injection returns, so a failed cast or injection is tried
                    // again on the next broadcast.
                    injected = true;
                }
            }
        }
        super.onReceive(context, intent);
    }
}
