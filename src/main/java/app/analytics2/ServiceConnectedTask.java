/*
 * Runs after the connection to the remote service is made. Under the connector's monitor it clears
 * the connecting flag and, unless the helper is local only, hands the service to the helper,
 * notifies it and runs the helper's pending work.
 */
package app.analytics2;

import com.google.android.gms.common.internal.n_2;

public final class ServiceConnectedTask implements Runnable {
    public final RemoteService service ;
    public final ServiceConnector connection ;

    public ServiceConnectedTask(ServiceConnector serviceConnector, RemoteService remoteService) {
        this.service = remoteService ;
        this.connection = serviceConnector ;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.connection) {
            this.connection.connecting = false;
            if (!this.connection.helper.isLocalOnly()) {
                this.connection.helper.getLogger().verbose.log("Connected to remote service");
                MeasurementHelper measurementHelper = this.connection.helper;
                RemoteService service = this.service ;
                measurementHelper.checkThread();
                n_2.i(service);
                // The service is stored before onServiceConnected and runPending, so both of them
                // see it.
                measurementHelper.service = service;
                measurementHelper.onServiceConnected();
                measurementHelper.runPending();
            }
        }
    }
}
