/*
 * Injection contract that HiltCallAnswerFragment casts its component to so it can inject a
 * CallAnswerFragment.
 */
package app.callscreen2;

public interface CallAnswerFragmentInjector {
    void inject(CallAnswerFragment injectee);
}
