/*
 * Contract for injecting dependencies into an InCallAnswerFragment.
 */
package app.answering;

public interface CallFragmentInjector {
   void incallModuleAnswerInject(InCallAnswerFragment fragment);
}
