/*
 * Builds cache entries on demand for a ConfigStore. create takes a string key, requires the owning
 * store to be initialized, and returns the store's configCache snapshot entry for that key. It
 * does this only when configMap holds a non-null config for the key whose zza() count is non-zero.
 * An empty key, a missing config or a zero count yields null.
 */
package app.analytics2;

import android.text.TextUtils;

import collection.BoundedCache;
import collection.CompactMap;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzfr;

public final class AppConfigCache extends BoundedCache {

    public final ConfigStore owner;

    public AppConfigCache(ConfigStore configStore) {
        super(20);
        this.owner = configStore;
    }

    @Override
    public final Object create(Object obj) {
        String key = (String) obj;
        Preconditions.e(key);
        ConfigStore store = this.owner;
        // checkInitialized runs before configMap is read, so create must not be reached before the
        // store is set up.
        store.checkInitialized();
        Preconditions.e(key);
        if (!TextUtils.isEmpty(key)) {
            CompactMap configs = store.configMap;
            zzfr.zzd config = (zzfr.zzd) configs.get(key);
            if (!(config == null || config.zza() == 0)) {
                if (configs.containsKey(key) && configs.get(key) != null) {
                    store.applyConfig(key, (zzfr.zzd) configs.get(key));
                } else {
                    store.loadConfig(key);
                }
                return (zzb) store.configCache.snapshot().get(key);
            }
            return null;
        }
        return null;
    }
}
