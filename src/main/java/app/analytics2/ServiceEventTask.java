/*
 * Calls prepare on the engine held by service, then handleServiceEvent with event. There is no
 * constructor, so both fields must be set before run.
 */
package app.analytics2;

import com.google.android.gms.measurement.internal.zzic;

public final class ServiceEventTask implements Runnable {
    public ConditionalUserPropertyParcel event;
    public zzic service ;

    @Override
    public final void run() {
        AnalyticsEngine analyticsEngine = this.service.a;
        analyticsEngine.prepare();
        analyticsEngine.handleServiceEvent(this.event);
    }
}
