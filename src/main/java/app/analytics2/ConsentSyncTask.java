/*
 * On the worker thread, reads the saved bundle from preferences and builds a request with
 * buildRequest(false). It then enqueues a TriggerUrisTask that carries resultRef, that request and
 * the bundle. Set resultRef and service before run.
 */
package app.analytics2;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentSyncTask implements Runnable {
    public AtomicReference resultRef;

    public EventManager service;

    @Override
    public final void run() {
        MeasurementApp app = this.service;
        Bundle bundle = app.preferences().savedBundle.get();
        MeasurementHelper helper = app.appMeasurement.measurementHelper();
        helper.checkOnWorkerThread();
        helper.checkInitialized();
        ConditionalUserPropertyParcel request = helper.buildRequest(false);
        helper.enqueue(new TriggerUrisTask(helper, this.resultRef, request, bundle));
    }
}
