/*
 * Shared singleton plus a static flag that the settings loader sets.
 */
package app.settings;

public final class SettingsCache {
    public static final SettingsCache INSTANCE = new SettingsCache();
    public static boolean initialized = false;
}
