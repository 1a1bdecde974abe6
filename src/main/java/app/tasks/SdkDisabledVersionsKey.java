package app.tasks;

import com.google.firebase.perf.config.ConfigurationFlag;

/**
 * Key class; getDeviceCacheFlag() gives its Firebase Performance prefs key name.
 */
public final class SdkDisabledVersionsKey extends ConfigurationFlag<Object> {

    public static SdkDisabledVersionsKey INSTANCE;

    public SdkDisabledVersionsKey() {
    }

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.SdkDisabledVersions";
    }
}
