/*
 * Gives FirstLaunchActivity its injection step. The constructor registers a context callback that
 * calls inject, which casts the component to FirstLaunchActivityInjector and injects the activity
 * once. Because of the cast to FirstLaunchActivity, no other subclass can use inject.
 */
package com.zenvovo.phoneapp.ui.activities;

import app.ui.base.BaseActivity;

/**
 * Hilt base of the first-launch screen: registers its injection callback in the constructor,
 * before the activity is created.
 */
public abstract class FirstLaunchActivityBase extends BaseActivity {
  public boolean injected = false;

  public FirstLaunchActivityBase() {
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final void inject() {
    // The flag makes injection run at most once per instance.
    if (!this.injected) {
      this.injected = true;
      ((FirstLaunchActivityInjector) generatedComponent()).injectFirstLaunchActivity((FirstLaunchActivity) this);
    }
  }
}
