/*
 * Base activity that wires Hilt injection. The constructor registers an ActivityInjectionListener,
 * which on first context availability takes the generated component from the lazily built
 * ActivityComponentManager and injects through it. onCreate gets the saved-state holder from that
 * manager, and onDestroy clears it. The default ViewModel factory is wrapped by Hilt's activity
 * factory.
 */
package app.incall.support;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import app.ui.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends BaseActivity
    implements GeneratedComponentManager<Object> {

  /**
   * The volatile field and componentLock give double-checked lazy creation, so every thread sees
   * one manager.
   */
  public volatile ActivityComponentManager cachedComponentManager;

  public final Object componentLock = new Object();

  /**
   * Set by ActivityInjectionListener so that injection happens only once.
   */
  public boolean injected = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // When the application does not generate components, no saved-state holder is fetched and
    // componentManager stays null.
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }

    componentManager = getComponentManager().getSavedStateHandleHolder();

    // Creation extras are supplied only when the holder reports itself invalid.
    if (!componentManager.isInvalid()) {
      return;
    }

    componentManager.setExtras(getDefaultViewModelCreationExtras());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (componentManager != null) {
      componentManager.clear();
    }
  }

  public SavedStateHandleHolder componentManager;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory mode = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(this, mode);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    return cachedComponentManager;
  }

  public InjectableActivity() {
    addOnContextAvailableListener(new ActivityInjectionListener(this));
  }
}
