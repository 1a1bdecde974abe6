/*
 * Serves three callback roles from one pair of untyped fields. As a listener event it only checks
 * its argument's type. As a task success listener it turns an installation id into a click
 * analytics record for the stored message and uploads the bytes. As a runnable it logs a display
 * error for a handler's message and notifies every registered error listener, so whoever creates
 * it must store the objects that the chosen role expects.
 */
package app.telemetry;

import app.analyticsproto.CampaignAnalytics;
import app.analyticsproto.DisplayCallbacks;
import app.analyticsproto.EventType;
import events.ListenerRegistry;
import app.messagemodel.InAppMessage;
import app.messaging.DisplayCallbacksHandler;
import app.messaging.DisplayErrorLogger;
import app.messaging.ErrorNotifier;
import app.messaging.ListenerManager;
import app.messaging.MetricsLogger;
import app.media.ResultCallback;
import app.playercommon.PlayerListenerRegistry;
import app.reactive.RunnableAction;
import app.listeners.MultiCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Collection;
import java.util.HashMap;

public final class ClickEventHandler implements ListenerRegistry.Event, PlayerListenerRegistry.Callback, RunnableAction, OnSuccessListener {
    /**
     * Read only by invoke: 0 expects a ConnectionHost, and any other value expects a
     * ResultCallback.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickEventHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // ListenerRegistry.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            // The cast and getClass call do nothing beyond throwing for a null or mistyped
            // argument.
            case 0:
                ((ConnectionHost) obj).getClass();
                return;
            default:
                ((ResultCallback) obj).getClass();
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        MetricsLogger metricsLogger = (MetricsLogger) this.first;
        InAppMessage message = (InAppMessage) this.second;
        String installationId = (String) obj;
        HashMap errorTypes = MetricsLogger.ERROR_TYPES;
        EventType eventType = EventType.CLICK_EVENT_TYPE;
        com.google.protobuf.w_2.a_2 builder = metricsLogger.createEventBuilder(message, installationId);
        builder.p();
        // The click type is written into the builder's CampaignAnalytics, and the record the
        // builder yields is turned into bytes for the transport.
        CampaignAnalytics.setEventType((CampaignAnalytics) builder.b, eventType);
        byte[] bytes = ((CampaignAnalytics) builder.n()).m();
        ((MultiCallback) metricsLogger.transport).uploadBytes(bytes);
    }

    @Override // RunnableAction
    public final void run() {
        DisplayCallbacksHandler handler = (DisplayCallbacksHandler) this.first;
        DisplayCallbacks.ErrorReason errorReason = (DisplayCallbacks.ErrorReason) this.second;
        MetricsLogger metricsLogger = handler.metricsLogger;
        metricsLogger.getClass();
        InAppMessage message = handler.inAppMessage;
        // Test messages skip the asynchronous id fetch and the analytics log, but the error
        // listeners below are still notified. DisplayErrorLogger runs on the logger's executor
        // only after getId succeeds.
        if (!message.campaignMetadata.isTestMessage) {
            Task idTask = metricsLogger.installations.getId();
            DisplayErrorLogger errorLogger = new DisplayErrorLogger(metricsLogger, message, errorReason);
            idTask.addOnSuccessListener(metricsLogger.executor, errorLogger);
        }
        ListenerManager listenerManager = metricsLogger.listenerManager;
        // Each registered entry is notified through its own ErrorNotifier, queued on the manager's
        // executor.
        for (ListenerManager.ErrorListenerEntry entry : (Collection<ListenerManager.ErrorListenerEntry>) listenerManager.errorListeners.values()) {
            entry.getClass();
            listenerManager.executor.execute(new ErrorNotifier(entry, message, errorReason));
        }
    }
}
