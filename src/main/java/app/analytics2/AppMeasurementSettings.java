/*
 * Captures the settings a measurement instance starts with: the application context and an install
 * timestamp. When a remote config object is given, it also copies that object's ids, collection
 * switch, first-open time and version, plus an optional collection default read from its bundle.
 * Without that object the strings stay null, firstOpenTime stays 0 and collectionEnabled keeps
 * true.
 */
package app.analytics2;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.internal.measurement.zzdw;

public final class AppMeasurementSettings {
    public final Context appContext;
    public final Long installTimestamp;
    public zzdw remoteConfig;
    public String appId;
    public String appInstanceId;
    public String gmpAppId;
    public long firstOpenTime;
    public String appVersion;
    public Boolean defaultCollectionEnabled;
    public boolean collectionEnabled = true;

    public AppMeasurementSettings(Context context, zzdw remoteConfig, Long installTimestamp) {
        com.google.android.gms.common.internal.n_2.i(context);
        // Only the application context is kept, not the context passed in.
        Context applicationContext = context.getApplicationContext();
        com.google.android.gms.common.internal.n_2.i(applicationContext);
        appContext = applicationContext;
        this.installTimestamp = installTimestamp;
        if (remoteConfig != null) {
            this.remoteConfig = remoteConfig;
            appId = remoteConfig.zzf;
            appInstanceId = remoteConfig.zze;
            gmpAppId = remoteConfig.zzd;
            collectionEnabled = remoteConfig.zzc;
            firstOpenTime = remoteConfig.zzb;
            appVersion = remoteConfig.zzh;
            BaseBundle bundle = remoteConfig.zzg;
            if (bundle != null) {
                // defaultCollectionEnabled stays null without a bundle; a bundle lacking the key
                // yields true.
                defaultCollectionEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
