/*
 * Injection contract that HiltReminderIntroFragment casts its component to when it injects.
 */
package app.callscreen2;

public interface ReminderIntroFragmentInjector {
    void inject(ReminderIntroFragment injectee);
}
