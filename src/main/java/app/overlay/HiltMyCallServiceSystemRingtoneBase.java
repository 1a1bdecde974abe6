package app.overlay;

import android.telecom.InCallService;

import app.di.component.GeneratedComponentManager;

import com.zenvovo.phoneapp.modules.dialer.services.MyCallServiceSystemRingtone;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Injects MyCallServiceSystemRingtone members through a lazily built component. Only that class
 * may extend this, because onCreate casts this to it.
 */
public abstract class HiltMyCallServiceSystemRingtoneBase extends InCallService
    implements GeneratedComponentManager {
  // Set once the service has been injected.
  public boolean injected = false;

  @Override
  public void onCreate() {
    // Injects the service's members only on the first call.
    if (!injected) {
      // Flag is set first, so inject runs at most once even if it throws.
      injected = true;
      ((SystemRingtoneServiceInjector) generatedComponent())
          .inject(((MyCallServiceSystemRingtone) this));
    }
    // Members are ready before the platform onCreate runs.
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Re-checked under the lock. Volatile publishes the new manager to threads that never
        // enter the lock.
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
