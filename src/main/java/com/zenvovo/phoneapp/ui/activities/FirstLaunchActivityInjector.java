/*
 * Implemented by the component that FirstLaunchActivityBase casts to when it injects.
 */
package com.zenvovo.phoneapp.ui.activities;

/**
 * Fills the injected fields of the first-launch screen.
 */
public interface FirstLaunchActivityInjector {
  void injectFirstLaunchActivity(FirstLaunchActivity activity);
}
