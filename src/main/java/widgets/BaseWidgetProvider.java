package widgets;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import app.widget.WidgetProviderInjector;
import com.zenvovo.phoneapp.ui.widget.ContactAppWidget;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Hilt base of ContactAppWidget: injects its members on the first broadcast, then lets
 * AppWidgetProvider dispatch it. Only ContactAppWidget may extend this, because onReceive casts.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override public void onReceive(Context context, Intent intent) {
        // Double-checked locking, as in AlarmReceiverBase.
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    WidgetProviderInjector component = (WidgetProviderInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    component.injectContactAppWidget((ContactAppWidget) this);
                    injected = true;
                }
            }
        }
        super.onReceive(context, intent);
    }
}
