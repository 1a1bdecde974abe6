// Stand-in for Firebase Performance's ConfigurationFlag (com.google.firebase:firebase-perf), which no
// registry here serves: a configuration key, named by the flag it is cached under on the device and
// by its manifest metadata name.
package com.google.firebase.perf.config;

public abstract class ConfigurationFlag<T> {
    /** The SharedPreferences key the flag's value is cached under, or null when it is not cached. */
    protected String getDeviceCacheFlag() {
        return null;
    }

    /** The name the flag has in the app's manifest metadata, or null when it has none there. */
    protected String getMetadataFlag() {
        return null;
    }
}
