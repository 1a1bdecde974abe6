/*
 * Drops the helper's remote service after a disconnect, logs the component name of the device
 * measurement service and calls onServiceDisconnected.
 */
package app.analytics2;

import android.content.ComponentName;

public final class ServiceDisconnectTask implements Runnable {
    public final ServiceConnector connection ;

    public ServiceDisconnectTask(ServiceConnector serviceConnector) {
        this.connection = serviceConnector ;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ServiceConnector connection = this.connection;
        MeasurementHelper measurementHelper = connection.helper;
        ComponentName componentName = new ComponentName(measurementHelper.app.context, "com.google.android.gms.measurement.AppMeasurementService");
        measurementHelper.checkThread();
        // When no service is held the task does nothing, so a repeated disconnect logs and
        // notifies only once.
        if (measurementHelper.service != null) {
            measurementHelper.service = null;
            measurementHelper.getLogger().debug.log("Disconnected from device MeasurementService", componentName);
            measurementHelper.checkThread();
            measurementHelper.onServiceDisconnected();
        }
    }
}
