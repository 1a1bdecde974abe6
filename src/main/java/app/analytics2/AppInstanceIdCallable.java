/*
 * Returns the app instance id for a request's app only when analytics storage consent allows it.
 * call requires a non-null appId. ANALYTICS_STORAGE must then be granted both by the engine's
 * consent for that app and by the consent parsed from the request's conditionalEventName with
 * fromString(100, …). If either refuses, call logs a debug line and returns null instead of
 * reading appInfoFor(request).
 */
package app.analytics2;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {

    public final ConditionalUserPropertyParcel request;
    public final AnalyticsEngine manager;

    @Override
    public final Object call() throws Exception {
        ConditionalUserPropertyParcel request = this.request;
        String appId = request.appId;
        Preconditions.checkNotNull(appId);
        AnalyticsEngine engine = this.manager;
        ConsentParser consent = engine.consentFor(appId);
        ConsentParser.ConsentType storage = ConsentParser.ConsentType.ANALYTICS_STORAGE;
        if (consent.isGranted(storage) && ConsentParser.fromString(100, request.conditionalEventName).isGranted(storage)) {
            return engine.appInfoFor(request).appInstanceId();
        }
        engine.zzj().debugLog.log("Analytics storage consent denied. Returning null app instance id");
        return null;
    }

    public AppInstanceIdCallable(AnalyticsEngine engine, ConditionalUserPropertyParcel request) {
        this.request = request;
        this.manager = engine;
    }
}
