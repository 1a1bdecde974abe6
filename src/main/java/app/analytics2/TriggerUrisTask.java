/*
 * Runs one remote lookup of trigger URIs and hands the answer to a waiting thread through a shared
 * AtomicReference, which serves as both result slot and monitor. The task holds the reference's
 * lock while working and calls notify in finally. A thread waiting on the same object therefore
 * wakes on success, when no service is connected, and after a RemoteException; in the last two
 * cases the reference keeps its earlier value.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisTask implements Runnable {
    public final AtomicReference result;
    public final ConditionalUserPropertyParcel property;
    public final Bundle params;
    public final MeasurementHelper service;

    public TriggerUrisTask(MeasurementHelper service, AtomicReference atomicReference, ConditionalUserPropertyParcel property, Bundle params) {
        this.result = atomicReference;
        this.property = property;
        this.params = params;
        this.service = service;
    }

    @Override
    public final void run() {
        // notify must be called while holding this monitor, or it throws
        // IllegalMonitorStateException.
        synchronized (this.result) {
            try {
                MeasurementHelper service = this.service;
                RemoteService remoteService = service.remoteService;
                if (remoteService != null) {
                    com.google.android.gms.common.internal.n_2.i(this.property);
                    AtomicReference atomicReference = this.result;
                    ConditionalUserPropertyParcel property = this.property;
                    atomicReference.set(remoteService.getTriggerUris(params, property));
                    this.service.afterServiceCall();
                } else {
                    service.log().error.log("Failed to get trigger URIs; not connected to service");
                }
            } catch (RemoteException e) {
                this.service.log().error.log("Failed to get trigger URIs; remote exception", e);
            } finally {
                this.result.notify();
            }
        }
    }
}
