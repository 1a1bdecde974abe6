package com.zenvovo.phoneapp.services;

import app.di.component.GeneratedComponentManager;
import app.services.ServiceInjector;
import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Injects MyFirebaseMessagingService members through a lazily built service component, in the
 * form of the other service bases. Only MyFirebaseMessagingService may extend this.
 */
public abstract class Hilt_MyFirebaseMessagingService extends FirebaseMessagingService
    implements GeneratedComponentManager {
  public boolean injected = false;

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((ServiceInjector) generatedComponent()).inject(((MyFirebaseMessagingService) this));
    }
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();
}
