/*
 * Contract for injecting dependencies into a CallScreenFragment.
 */
package app.answering;

public interface ViewFragmentInjector {
   void callScreenFragmentInject(CallScreenFragment fragment);
}
