/*
 * Fetches user properties from the connected remote service, converts the answer with
 * ParamUtils.toBundle and hands a Bundle to the callback through the result helper. When no
 * service is connected or a RemoteException occurs, it logs an error. The callback then still
 * receives the empty Bundle created first, so a caller waiting on it always gets a reply.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdo;

public final class UserPropertiesFetchTask implements Runnable {
    public final String name;
    public final String origin;
    public final ConditionalUserPropertyParcel property;
    public final boolean includeInternal;
    public final zzdo callback;
    public final MeasurementHelper service;

    public UserPropertiesFetchTask(MeasurementHelper service, String name, String origin, ConditionalUserPropertyParcel property, boolean includeInternal, zzdo callback) {
        this.name = name;
        this.origin = origin;
        this.property = property;
        this.includeInternal = includeInternal;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void run() {
        // Created before the try so that finally has a Bundle to send even when the fetch never
        // runs or fails.
        Bundle bundle = new Bundle();
        try {
            MeasurementHelper service = this.service;
            RemoteService remoteService = service.remoteService;
            if (remoteService == null) {
                service.log().error.log(this.name, "Failed to get user properties; not connected to service", this.origin);
            } else {
                com.google.android.gms.common.internal.n_2.i(this.property);
                bundle = ParamUtils.toBundle(remoteService.getUserProperties(this.name, this.origin, this.includeInternal, this.property));
                this.service.afterServiceCall();
            }
        } catch (RemoteException e) {
            this.service.log().error.log(this.name, "Failed to get user properties; remote exception", e);
        } finally {
            this.service.resultHelper().sendBundle(this.callback, bundle);
        }
    }
}
