/*
 * Sends one conditional user property to the connected remote service, then calls
 * afterServiceCall. When no service is connected, the property is logged as discarded and nothing
 * is sent.
 */
package app.analytics2;

public final class UserPropertySetTask implements Runnable {
    public final ConditionalUserPropertyParcel property;
    public final boolean includeInternal;
    public final UserPropertyValue callback;
    public final MeasurementHelper service;

    public UserPropertySetTask(MeasurementHelper service, ConditionalUserPropertyParcel property, boolean includeInternal, UserPropertyValue callback) {
        this.property = property;
        this.includeInternal = includeInternal;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void run() {
        MeasurementHelper service = this.service;
        RemoteService remoteService = service.remoteService;
        if (remoteService == null) {
            service.log().error.log("Discarding data. Failed to set user property");
        } else {
            ConditionalUserPropertyParcel property = this.property;
            com.google.android.gms.common.internal.n_2.i(property);
            // With includeInternal true the callback is replaced by null, so the value callback is
            // passed to sendUserProperty only when includeInternal is false.
            service.sendUserProperty(remoteService, includeInternal ? null : callback, property);
            service.afterServiceCall();
        }
    }
}
