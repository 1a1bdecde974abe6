/*
 * Builds a map describing one package. The fixed keys platform, package_name and gmp_version are
 * set first. Version details are added only when the event store has metadata for packageName.
 * Both fields must be assigned before call, since no constructor sets them.
 */
package app.analytics2;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class AppInfoCallable implements Callable {
    public ConfigStore appMeasurement;
    public String packageName;

    @Override
    public final Object call() {
        EventStore eventStore = this.appMeasurement.getEventStore();
        String packageName = this.packageName;
        AppMetadata appMetadata = eventStore.getAppMetadata(packageName);
        HashMap map = new HashMap();
        map.put("platform", "android");
        map.put("package_name", packageName);
        map.put("gmp_version", 106000L);
        // Without metadata the map holds only the three fixed keys; with it, app_version is still
        // skipped when null, while the two numeric versions are always added.
        if (appMetadata != null) {
            String appVersion = appMetadata.getAppVersion();
            if (appVersion != null) {
                map.put("app_version", appVersion);
            }
            map.put("app_version_int", appMetadata.getAppVersionInt());
            map.put("dynamite_version", appMetadata.getDynamiteVersion());
        }
        return map;
    }
}
