/*
 * Process-wide store for Firebase Performance values kept in SharedPreferences. The prefs field
 * starts null. initPrefs queues a TaskRunnable on a single-thread executor with this store and a
 * context. Until prefs becomes non-null, each put method tries to start that loading with the
 * FirebaseApp context and returns without writing, so such early values are lost. Writes go
 * through apply(), which queues them rather than writing synchronously.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.logging.AndroidLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PerfPrefsStore {

    public static final AndroidLogger logger;
    public static PerfPrefsStore instance;
    public final ExecutorService executor;
    /**
     * Volatile so a value written from another thread is seen by callers at once.
     */
    public volatile SharedPreferences prefs;

    static {
        logger = AndroidLogger.getInstance();
    }

    public PerfPrefsStore(ExecutorService executorService) {
        this.executor = executorService;
    }

    /**
     * Returns null, not an exception, when FirebaseApp.getInstance() throws IllegalStateException.
     */
    public static Context getAppContext() {
        // FirebaseApp.getInstance() throws IllegalStateException when no default app exists; that
        // case gives null.
        try {
            FirebaseApp.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
        FirebaseApp appInstance = FirebaseApp.getInstance();
        return appInstance.getApplicationContext();
    }

    /**
     * Creates the one instance on first call; the inner lock on the same class object is
     * reentrant.
     */
    public static synchronized PerfPrefsStore getInstance() {
        PerfPrefsStore perfPrefsStore;
        synchronized (PerfPrefsStore.class) {
            if (instance == null) {
                instance = new PerfPrefsStore(Executors.newSingleThreadExecutor());
            }
            perfPrefsStore = instance;
        }
        return perfPrefsStore;
    }

    public final synchronized void initPrefs(Context context) {
        // Skips queueing once prefs is set or when no context exists; each call made before prefs
        // is set queues another task.
        if (this.prefs == null && context != null) {
            this.executor.execute(new TaskRunnable(0, this, context));
        }
    }

    /**
     * Takes the value first and the key second, unlike the other put methods.
     */
    public final void putLong2(long j, String str) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            // With a null context from getAppContext(), nothing is queued, so this returns at
            // once.
            if (this.prefs == null) {
                return;
            }
        }
        this.prefs.edit().putLong(str, j).apply();
    }

    public final void putDouble(String str, double d) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        // Doubles are kept as their raw long bits.
        this.prefs.edit().putLong(str, Double.doubleToRawLongBits(d)).apply();
    }

    public final void putString2(String str, String str2) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        // A null value removes the key rather than storing anything, so a later read finds no
        // entry.
        if (str2 == null) {
            this.prefs.edit().remove(str).apply();
            return;
        }
        this.prefs.edit().putString(str, str2).apply();
    }

    public final void putBoolean2(String str, boolean z) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        this.prefs.edit().putBoolean(str, z).apply();
    }
}
