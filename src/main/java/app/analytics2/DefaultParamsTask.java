/*
 * Merges the requested default event parameters into the stored ones, saves them, and hands them
 * on. Each entry of defaults is checked: entries with a wrong type or bad name are logged and
 * skipped, null values remove the key, and valid values are put in. The merged bundle is then cut
 * down to the parameter limit. The result is saved to preferences and enqueued as a
 * DefaultParamsSetter, but an empty defaults bundle is sent on only when SEND_EMPTY_DEFAULT_PARAMS
 * is on.
 */
package app.analytics2;

import android.os.Bundle;

import java.util.Iterator;
import java.util.TreeSet;

public final class DefaultParamsTask implements Runnable {

    public Bundle defaults;

    public EventManager service;

    @Override
    public final void run() {
        EventManager manager = this.service;
        Bundle defaults = this.defaults;
        Bundle bundle = defaults;
        // An empty defaults bundle skips merging, and that same empty bundle is what gets saved
        // below, replacing the stored defaults.
        if (!bundle.isEmpty()) {
            Bundle stored = manager.preferences().defaultEventParams.get();
            bundle = stored;
            // With COPY_DEFAULT_PARAMS_BUNDLE on, edits go to a copy of the stored bundle;
            // otherwise the bundle returned by the preference is changed in place.
            if (manager.appMeasurement.config.isEnabled(null, Features.COPY_DEFAULT_PARAMS_BUNDLE)) {
                bundle = new Bundle(stored);
            }
            Iterator iterator = defaults.keySet().iterator();
            String key;
            while (iterator.hasNext()) {
                key = (String) iterator.next();
                Object obj = defaults.get(key);
                // Only null, String, Long and Double values get past this check. Anything else, an
                // Integer for example, is logged and skipped, with an error event as well when
                // shouldReportValue allows it.
                if (obj != null && !(obj instanceof String) && !(obj instanceof Long) && !(obj instanceof Double)) {
                    manager.utils();
                    if (ParamUtils.shouldReportValue(obj)) {
                        manager.utils();
                        ParamUtils.logErrorEvent(manager.eventLog, null, 27, null, null, 0);
                    }
                    manager.zzj().warningLog.logArgs(key, "Invalid default event parameter type. Name, value", obj);
                } else if (ParamUtils.isInvalidParamName(key)) {
                    manager.zzj().warningLog.logArg("Invalid default event parameter name. Name", key);
                } else if (obj == null) {
                    bundle.remove(key);
                } else if (manager.utils().isValidParam("param", key, manager.appMeasurement.config.paramValueLimit(null, false), obj)) {
                    manager.utils().putParam(bundle, key, obj);
                }
            }
            // The limit is 25 parameters, or 100 when isVersionAtLeast(201500000) holds;
            // previously stored defaults count toward it too.
            int i = 25;
            manager.utils();
            if (manager.appMeasurement.config.utils().isVersionAtLeast(201500000)) {
                i = 100;
            }
            // Trimming keeps the keys that sort first as strings and drops the rest. With a limit
            // of 25 and 27 keys, counts 26 and 27 exceed it, so the two keys that sort last are
            // removed.
            if (bundle.size() > i) {
                int count = 0;
                // Iterating over a TreeSet copy lets keys be removed from bundle while the loop
                // runs.
                Iterator sortedKeys = new TreeSet(bundle.keySet()).iterator();
                while (sortedKeys.hasNext()) {
                    key = (String) sortedKeys.next();
                    count += 1;
                    if (count > i) {
                        bundle.remove(key);
                    }
                }

                manager.utils();
                ParamUtils.logErrorEvent(manager.eventLog, null, 26, null, null, 0);
                manager.zzj().warningLog.log("Too many default event parameters set. Discarding beyond event parameter limit");
            }
        }
        manager.preferences().defaultEventParams.set(bundle);
        if (defaults.isEmpty()) {
            if (!manager.appMeasurement.config.isEnabled(null, Features.SEND_EMPTY_DEFAULT_PARAMS)) {
                return;
            }
        }
        AppMeasurement app = manager.appMeasurement;
        MeasurementHelper helper = app.measurementHelper();
        // Both checks must pass before buildRequest and enqueue are called.
        helper.checkOnWorkerThread();
        helper.checkInitialized();
        helper.enqueue(new DefaultParamsSetter(helper, helper.buildRequest(false), bundle));
    }
}
