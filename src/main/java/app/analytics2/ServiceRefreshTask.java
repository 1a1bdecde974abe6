/*
 * Runs the engine held by service in a fixed order: prepare comes first, then handleServiceRefresh
 * with the event given to the constructor.
 */
package app.analytics2;

import com.google.android.gms.measurement.internal.zzic;

public final class ServiceRefreshTask implements Runnable {
    public final ConditionalUserPropertyParcel event;
    public final zzic service ;

    public ServiceRefreshTask(zzic zzic, ConditionalUserPropertyParcel conditionalUserPropertyParcel) {
        this.event = conditionalUserPropertyParcel;
        this.service = zzic;
    }

    @Override
    public final void run() {
        zzic service = this.service;
        service.a.prepare();
        service.a.handleServiceRefresh(this.event);
    }
}
