package app.tasks;

import com.google.firebase.perf.config.ConfigurationFlag;

/**
 * Key class; getDeviceCacheFlag() gives its Firebase Performance prefs key name.
 */
public final class SdkEnabledKey extends ConfigurationFlag<Object> {

    public static SdkEnabledKey INSTANCE;

    public SdkEnabledKey() {
    }

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.SdkEnabled";
    }
}
