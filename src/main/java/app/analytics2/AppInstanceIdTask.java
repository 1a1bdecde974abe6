/*
 * Fetches the app instance id from the remote service and stores it in both the identity store and
 * preferences. Without ANALYTICS_STORAGE consent it clears both stored copies and returns. Without
 * a connected remoteService it logs an error and returns. A RemoteException is logged, and every
 * one of these exits still passes through the finally block.
 */
package app.analytics2;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdo;

public final class AppInstanceIdTask implements Runnable {

    public final ConditionalUserPropertyParcel request;
    public final zzdo callback;
    public final MeasurementHelper helper;

    public AppInstanceIdTask(MeasurementHelper helper, ConditionalUserPropertyParcel request, zzdo callback) {
        this.request = request;
        this.callback = callback;
        this.helper = helper;
    }

    @Override
    public final void run() {
        ConditionalUserPropertyParcel request = this.request;
        zzdo callback = this.callback;
        MeasurementHelper helper = this.helper;
        String appInstanceId = null;
        try {
            // On a consent denial both stored copies of the id are set to null, so neither keeps
            // an earlier id. The early return still runs the finally block.
            if (!helper.preferences().consent().isGranted(ConsentParser.ConsentType.ANALYTICS_STORAGE)) {
                helper.zzj().warningLog.log("Analytics storage consent denied; will not get app instance id");
                helper.identityStore().setAppInstanceId(null);
                helper.preferences().appInstanceId.set(null);
                return;
            }
            RemoteService remoteService = helper.remoteService;
            if (remoteService == null) {
                helper.zzj().errorLog.log("Failed to get app instance id");
                return;
            }
            Preconditions.checkNotNull(request);
            appInstanceId = remoteService.getAppInstanceId(request);
            // A null id from the service leaves the stored ids untouched, but recordServiceCall
            // still runs.
            if (appInstanceId != null) {
                helper.identityStore().setAppInstanceId(appInstanceId);
                helper.preferences().appInstanceId.set(appInstanceId);
            }
            helper.recordServiceCall();
        } catch (RemoteException e) {
            helper.zzj().errorLog.logArg("Failed to get app instance id", e);
        } finally {
            // The callback always receives a result, null when none could be fetched.
            helper.utils().returnString(appInstanceId, callback);
        }
    }
}
