/*
 * Sends an app-launch notice for a request to the remote service; with no connected service the
 * launch is dropped and an error is logged. After a successful send, the local database is
 * cleared, queued data is flushed through the same remoteService with a null second argument, and
 * the call is recorded. A RemoteException skips whatever steps follow it.
 */
package app.analytics2;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

public final class AppLaunchTask implements Runnable {

    public final ConditionalUserPropertyParcel request;
    public final MeasurementHelper service;

    public AppLaunchTask(MeasurementHelper helper, ConditionalUserPropertyParcel request) {
        this.request = request;
        this.service = helper;
    }

    @Override
    public final void run() {
        ConditionalUserPropertyParcel request = this.request;
        MeasurementHelper helper = this.service;
        RemoteService remoteService = helper.remoteService;
        if (remoteService == null) {
            helper.zzj().errorLog.log("Discarding data. Failed to send app launch");
            return;
        }
        try {
            Preconditions.checkNotNull(request);
            remoteService.sendAppLaunch(request);
            // Clearing happens only after sendAppLaunch returns without throwing, so a failed send
            // leaves the local data in place.
            helper.appMeasurement.localDatabase().clear();
            helper.flushQueuedData(remoteService, null, request);
            helper.recordServiceCall();
        } catch (RemoteException e) {
            helper.zzj().errorLog.logArg("Failed to send app launch to the service", e);
        }
    }
}
