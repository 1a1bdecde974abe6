/*
 * Contract for injecting dependencies into an InCallFragment.
 */
package app.answering;

public interface FragmentInjector {
   void incallModuleInject(InCallFragment fragment);
}
