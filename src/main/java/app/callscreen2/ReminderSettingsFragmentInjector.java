/*
 * Injection contract that HiltReminderSettingsFragment casts its component to when it injects.
 */
package app.callscreen2;

public interface ReminderSettingsFragmentInjector {
    void inject(ReminderSettingsFragment injectee);
}
