package app.overlay;

import android.telecom.InCallService;

import app.di.component.GeneratedComponentManager;

import com.zenvovo.phoneapp.modules.dialer.services.MyCallService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Injects MyCallService members through a lazily built service component. Only MyCallService may
 * extend this, because onCreate casts this to it.
 */
public abstract class BaseInCallService extends InCallService
    implements GeneratedComponentManager {
  // Set once the service has been injected.
  public boolean injected = false;

  @Override
  public void onCreate() {
    // Injects the service's members only on the first call.
    if (!injected) {
      // Set before injecting, so inject runs at most once even if it throws.
      injected = true;
      ((MyCallServiceInjector) generatedComponent()).inject(((MyCallService) this));
    }
    // Members are injected before the platform onCreate runs.
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second check inside the lock. Volatile makes a manager built here visible to threads
        // that skip the lock.
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Created lazily and only once, whichever thread asks for it first.
  public volatile ServiceComponentManager componentManager;

  // Lock guarding the creation of componentManager.
  public final Object componentManagerLock = new Object();
}
