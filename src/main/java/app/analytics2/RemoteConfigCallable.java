/*
 * Produces a zzm labelled "internal.remoteConfig" around a RemoteConfigProvider built from owner
 * and name; set both before call.
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.zzm;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {

    public ConfigStore owner;
    public String name;

    @Override
    public final Object call() {
        String name = this.name;
        return new zzm("internal.remoteConfig", new RemoteConfigProvider(this.owner, name));
    }
}
