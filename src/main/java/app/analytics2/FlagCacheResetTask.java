/*
 * Resets the owning component with the stored timestamp and true, then asks the measurement's
 * service helper to refresh with a new, empty AtomicReference.
 */
package app.analytics2;

import java.util.concurrent.atomic.AtomicReference;

public final class FlagCacheResetTask implements Runnable {
    public final long timestamp;
    public final MeasurementComponent owner ;

    public FlagCacheResetTask(MeasurementComponent owner,long j) {
        this.timestamp = j;
        this.owner = owner ;
    }

    @Override
    public final void run() {
        MeasurementComponent owner  = this.owner ;
        owner.reset(this.timestamp, true);
        owner.measurement.getServiceHelper().refresh(new AtomicReference<>());
    }
}
