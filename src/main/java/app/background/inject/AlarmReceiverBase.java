/*
 * Injects the alarm receiver's dependencies through the Hilt component of the received context on
 * its first broadcast, using double-checked locking so that concurrent deliveries inject at most
 * once.
 */
package app.background.inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvovo.phoneapp.background.AlarmReceiver;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class AlarmReceiverBase extends BroadcastReceiver {

    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override public void onReceive(Context context, Intent intent) {
        // The unlocked check skips the lock once injection is done, and the second check inside
        // the lock catches a thread that injected while this one waited.
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    AlarmReceiverInjector appContainer = (AlarmReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    appContainer.injectAlarmReceiver((AlarmReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
