package app.overlay;

import android.app.Service;

import app.di.component.GeneratedComponentManager;

import com.zenvovo.phoneapp.modules.dialer.services.RingtoneService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Injects RingtoneService members before the service starts. onCreate is final, so subclasses
 * cannot skip the injection.
 */
public abstract class HiltRingtoneServiceBase extends Service implements GeneratedComponentManager {
  // Set once the service has been injected.
  public boolean injected = false;

  @Override
  public final void onCreate() {
    // Injects the service's members only on the first call.
    if (!injected) {
      // Flag is set before injecting, so a throwing inject is never retried.
      injected = true;
      ((RingtoneServiceInjector) generatedComponent()).inject(((RingtoneService) this));
    }
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Re-checked under the lock. Volatile makes the built manager visible to threads that skip
        // it.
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
