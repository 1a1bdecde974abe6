/*
 * One class serving two unrelated roles, chosen by which interface method is called. As a codec
 * scorer, first and second hold a MIME type and a color format. As an action, they hold a display
 * controller and a dismiss type. The action records a dismissal unless the message suppresses
 * logging, then hands the message to each registered listener. A pair of the wrong types makes the
 * other method fail with a ClassCastException.
 */
package app.media.tasks;

import app.analytics.DisplayController;
import app.analytics.ListenerRegistry;
import app.analytics.MessageEventLogger;

import app.dispatch.MultiActionRunnable;

import app.display.MessageDisplayListener;

import app.functions.Action;

import app.listeners.DismissLoggingListener;

import app.media.common.ColorFormat;

import app.model.DisplayedMessage;

import android.media.MediaCodecInfo;

import com.google.android.gms.tasks.Task;

import java.util.Collection;

public final class CodecOrDismissTask implements androidx.media3.transformer.k_2.b_2, Action {
    public final Object first;
    public final Object second;

    public CodecOrDismissTask(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int a(MediaCodecInfo mediaCodecInfo) {
        String mimeType = (String) this.first;
        ColorFormat colorFormat = (ColorFormat) this.second;
        colorFormat.getClass();
        return CodecUtils.isColorSupported(mediaCodecInfo, colorFormat, mimeType) ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        DisplayController controller = (DisplayController) this.first;
        MessageDisplayListener.DismissType dismissType = (MessageDisplayListener.DismissType) this.second;
        MessageEventLogger logger = controller.logger;
        logger.getClass();
        DisplayedMessage message = controller.message;
        // With suppressLogging set, no fiam_dismiss event is logged and no id is requested, but
        // the listeners below are still notified.
        if (!message.metadata.suppressLogging) {
            Task idTask = logger.idProvider.getId();
            DismissLoggingListener listener = new DismissLoggingListener(logger, message, dismissType);
            // The listener gets the id result on the logger's executor; logEvent below is called
            // right away without waiting for the id task.
            idTask.addOnSuccessListener(logger.executor, listener);
            logger.logEvent(message, "fiam_dismiss", false);
        }
        ListenerRegistry registry = logger.listeners;
        for (ListenerRegistry.Registration registration
                : (Collection<ListenerRegistry.Registration>) registry.registrations.values()) {
            registration.getClass();
            // Each registration gets its own runnable, submitted separately to the registry's
            // executor.
            MultiActionRunnable runnable = new MultiActionRunnable(3, registration, message);
            registry.executor.execute(runnable);
        }
    }
}
