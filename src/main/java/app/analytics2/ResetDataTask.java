/*
 * Asks the remote service to reset data for a request. With no connected service it logs an error
 * and returns without recording a call. Otherwise it calls resetData, logs any RemoteException,
 * and records the service call whether or not the reset succeeded.
 */
package app.analytics2;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

public final class ResetDataTask implements Runnable {

    public final ConditionalUserPropertyParcel request;
    public final MeasurementHelper service;

    @Override
    public final void run() {
        ConditionalUserPropertyParcel request = this.request;
        MeasurementHelper helper = this.service;
        RemoteService remoteService = helper.remoteService;
        if (remoteService == null) {
            helper.zzj().errorLog.log("Failed to reset data on the service: not connected to service");
            return;
        }
        try {
            Preconditions.checkNotNull(request);
            remoteService.resetData(request);
        } catch (RemoteException e) {
            helper.zzj().errorLog.logArg("Failed to reset data on the service: remote exception", e);
        }
        helper.recordServiceCall();
    }

    public ResetDataTask(MeasurementHelper helper, ConditionalUserPropertyParcel request) {
        this.request = request;
        this.service = helper;
    }
}
