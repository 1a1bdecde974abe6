/*
 * Answers three unrelated callbacks. extract classifies the device form factor from
 * package-manager system features, and invoke only casts its argument. j, when called with true,
 * fetches settings, stores a parsed name set into NameListState and enables that state if the set
 * holds any names. Both constructors ignore their arguments.
 */
package app.telemetry;

import android.content.Context;
import android.os.Build;

import java.util.HashSet;

import events.ListenerRegistry;
import namelist.NameListState;
import platform.DeviceInfo;

public final class DeviceTypeDetector implements ListenerRegistry.Notifier, com.facebook.internal.n_2.a_2, DeviceInfo.Extractor {
    public DeviceTypeDetector(ConnectionHost.Listener listener, boolean flag) {}

    @Override
    public final String extract(Context context) {
        // Features are tested in a fixed order and the first match wins. For example, a device
        // reporting both the television and watch features yields "tv". When nothing matches,
        // control falls through to the final return.
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        } else if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }

    @Override
    public void invoke(Object obj) {
        ConnectionHost host = (ConnectionHost) obj;
        // The only effect is the cast. A non-ConnectionHost argument throws ClassCastException and
        // a null one throws NullPointerException.
        host.getClass();
    }

    @Override
    public void j(boolean enabled) {
        // Passing false does nothing.
        if (enabled) {
            NameListState httpConnection = NameListState.INSTANCE;
            if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(NameListState.class)) {
                try {
                    if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(httpConnection)) {
                        try {
                            com.facebook.internal.q_2 settings = com.facebook.internal.t_2.k(com.facebook.e_2.b(), false);
                            if (settings != null) {
                                HashSet<String> set = com.facebook.internal.L_2.g(settings.q);
                                if (set != null) {
                                    // The stored set is replaced only when both the settings and
                                    // the parsed set are non-null. Otherwise the previous set
                                    // stays.
                                    NameListState.names = set;
                                }
                            }
                        } catch (Throwable error) {
                            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(error, httpConnection);
                        }
                    }

                    HashSet<String> set = NameListState.names;
                    // The check uses whatever set is current, possibly one from an earlier call.
                    // This method only ever sets enabled to true.
                    if (set != null && !set.isEmpty()) {
                        NameListState.enabled = true;
                    }
                } catch (Throwable e) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, NameListState.class);
                }
            }
        }
    }

    public DeviceTypeDetector() {}
}
