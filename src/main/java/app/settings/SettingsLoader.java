/*
 * Runs one of two jobs, chosen by the task type given at construction. Type 0 fetches a settings
 * query result, clears the stored entries, parses the JSON text into them, and then marks the
 * cache as initialized. Any other type only reads a constant. Each crash-shield level skips its
 * step when the class or instance is already flagged as crashing. Throwables are passed to the
 * handler instead of escaping run().
 */
package app.settings;

import com.facebook.internal.q_2;
import com.facebook.internal.t_2;
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsLoader implements Runnable {
    public final int taskType;

    public SettingsLoader(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(SettingsCache.class)) {
                    try {
                        com.facebook.internal.a_2 info = com.facebook.internal.a_2.a_3.a(com.facebook.e_2.a());
                        // Loading goes ahead only when info is null or its e flag is false.
                        // Otherwise nothing is fetched and the initialized flag is left unchanged.
                        if (info == null || !info.e) {
                            SettingsCache cache = SettingsCache.INSTANCE;
                            if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(cache)) {
                                try {
                                    q_2 queryresult = t_2.k(com.facebook.e_2.b(), false);
                                    if (queryresult != null) {
                                        String json = queryresult.k;
                                        if (json != null) {
                                            try {
                                                // Entries are cleared before parsing so values from
                                                // an earlier run are not kept. If the JSON is
                                                // malformed, the exception is swallowed and the
                                                // entries stay empty.
                                                SettingsStore.getEntries().clear();
                                                JSONObject response = new JSONObject(json);
                                                SettingsStore.Parser.parse(response);
                                            } catch (JSONException e) {
                                            }
                                        }
                                    }
                                } catch (Throwable error) {
                                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(error, cache);
                                }
                            }
                            // This is reached even when the instance is flagged as crashing, the
                            // query returned null or the inner step threw. It therefore records
                            // that a load was attempted, not that one succeeded.
                            SettingsCache.initialized = true;
                        }
                    } catch (Throwable error) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(error, SettingsCache.class);
                    }
                }
                break;
            default:
                int state = MainCallActivity.DEFAULT_STATE;
                break;
        }
    }
}
