/*
 * Holds a named value with a default and an optional supplier, and resolves it in get. An explicit
 * non-null argument wins, and the default is used while ContextHolder.context is null. On the main
 * thread, get returns this flag's cached value, or the default if nothing is cached. Off the main
 * thread, get first refills the cache of every flag in Features.ALL_FLAGS from its supplier, then
 * calls this flag's supplier directly. The static LOCK guards the cached values and is shared by
 * all flags.
 */
package app.analytics2;

import config.ContextHolder;
import util.ThreadUtils;

public final class ConfigFlag<V> {
    public static final Object LOCK = new Object() ;
    public final V defaultValue;
    public final Object lock = new Object() ;
    public final String name;
    public final ValueSupplier<V> supplier ;
    /**
     * Set only under LOCK during a refresh. It stays null when the supplier is absent, returns
     * null or throws IllegalStateException, and main-thread reads then fall back to defaultValue.
     */
    public volatile V cachedValue = null ;

    public ConfigFlag(String name, V value, ValueSupplier<V> supplier) {
        this.name = name ;
        this.defaultValue = value ;
        this.supplier = supplier ;
    }

    public final V get(V v) {
        synchronized (this.lock) {
        }
        if (v != null) {
            return v ;
        }
        if (ContextHolder.context == null) {
            return this.defaultValue ;
        }
        synchronized (LOCK) {
            if (ThreadUtils.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            for (ConfigFlag configFlag : Features.ALL_FLAGS) {
                if (ThreadUtils.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object obj = null;
                try {
                    ValueSupplier valueSupplier = configFlag.supplier;
                    if (valueSupplier != null) {
                        obj = valueSupplier.get();
                    }
                } catch (IllegalStateException ignored) {
                }
                synchronized (LOCK) {
                    configFlag.cachedValue = obj;
                }
            }
        } catch (SecurityException ignored) {
        }
        ValueSupplier<V> valueSupplier2 = this.supplier;
        if (valueSupplier2 == null) {
            return this.defaultValue;
        }
        try {
            return valueSupplier2.get();
        } catch (SecurityException ignored) {
            return this.defaultValue;
        } catch (IllegalStateException ignored) {
            return this.defaultValue;
        }
    }

    public ConfigFlag() {
        throw null;
    }
}
