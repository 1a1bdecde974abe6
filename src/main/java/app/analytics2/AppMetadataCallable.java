/*
 * Wraps an AppInfoCallable, built from this callable's owner and packageName, in a zzx labelled
 * "internal.appMetadata"; set both fields before call.
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.zzx;

import java.util.concurrent.Callable;

public final class AppMetadataCallable implements Callable {

    public ConfigStore owner;

    public String packageName;

    @Override
    public final Object call() {
        AppInfoCallable appinfocallable = new AppInfoCallable();
        appinfocallable.configStore = this.owner;
        appinfocallable.packageName = this.packageName;
        return new zzx("internal.appMetadata", appinfocallable);
    }
}
