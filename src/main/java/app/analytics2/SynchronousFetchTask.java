/*
 * Fills a shared AtomicReference with the SYNC_FETCH_VALUE flag for the app's id and wakes a
 * thread waiting on that reference.
 */
package app.analytics2;

import java.util.concurrent.atomic.AtomicReference;

public final class SynchronousFetchTask implements Runnable {
    public final AtomicReference result;
    public final MeasurementComponent owner ;
    public SynchronousFetchTask(MeasurementComponent owner,AtomicReference result) {
        this.result = result ;
        this.owner = owner ;
    }
    @Override
    public final void run() {
        // Holding the reference's monitor is required for notify. The notify sits in finally, so a
        // waiter is woken even when the lookup throws and the reference is left unchanged.
        synchronized (result) {
            try {
                AtomicReference atomicReference = this.result;
                AppMeasurement appMeasurement = owner.measurement;
                ConfigFlags configFlags = appMeasurement.config;
                String appId = appMeasurement.getAppInfo().getAppId();
                configFlags.getClass();
                atomicReference.set(configFlags.getFlagValue(appId, Features.SYNC_FETCH_VALUE));
            }  finally {
                this.result.notify();
            }
        }
    }
}
