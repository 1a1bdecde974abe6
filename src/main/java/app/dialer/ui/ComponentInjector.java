/*
 * Injection entry point that the fragment's generated component implements. ComponentFragment
 * casts its component to this type and calls inject once when attached.
 */
package app.dialer.ui;

public interface ComponentInjector {
   void inject(RecorderFragment fragment);
}
