/*
 * Declares the entry point the component uses to fill AppearanceFragment's fields.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings;

public interface AppearanceFragment_GeneratedInjector {
  void injectAppearanceFragment(AppearanceFragment fragment);
}
