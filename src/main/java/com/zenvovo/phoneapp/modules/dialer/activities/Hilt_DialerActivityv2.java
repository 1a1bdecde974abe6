/*
 * Injects DialerActivityv2 through Hilt. The constructor registers a context-available listener,
 * and when it fires, inject() builds the activity component lazily through componentManager(). It
 * casts that component to ActivityInjector and hands it the concrete activity. The component
 * manager is created once under a lock and shared by every later generatedComponent() call. The
 * injected flag stops a repeated callback from injecting twice. ViewModels requested from the
 * activity go through a Hilt factory that wraps the default one.
 */
package com.zenvovo.phoneapp.modules.dialer.activities;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityInjector;
import app.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base for DialerActivityv2: builds the activity component once and injects the activity's
 * members as soon as a context is available, before onCreate.
 */
public abstract class Hilt_DialerActivityv2 extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_DialerActivityv2() {
    super();
    // Registered in the constructor, so injection needs no call from the subclass and runs once a
    // context exists.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked on a private lock; the volatile field makes the unlocked read valid.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so if the listener fires again, the second call does nothing.
      injected = true;
      ((ActivityInjector) generatedComponent()).injectDialerActivity((DialerActivityv2) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
