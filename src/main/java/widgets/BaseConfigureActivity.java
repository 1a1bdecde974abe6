/*
 * Gives the widget configure activity its Hilt injection. The first call to componentManager()
 * creates the activity component manager, and generatedComponent() forwards to it. inject() runs
 * from a context-available listener, so fields are set before onCreate. It casts this to
 * ContactAppWidgetConfigureActivity, so the class is only usable as that activity's parent.
 */
package widgets;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityInjector;
import app.ui.base.BaseActivity;
import com.zenvovo.phoneapp.ui.widget.ContactAppWidgetConfigureActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base for ContactAppWidgetConfigureActivity (Hilt_ContactAppWidgetConfigureActivity): builds the activity component once and injects the activity's
 * members as soon as a context is available, before onCreate.
 */
public abstract class BaseConfigureActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by componentManager() and shared by every later call.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject() from injecting a second time if the context listener fires again.
   */
  private boolean injected = false;

  public BaseConfigureActivity() {
    super();
    // The listener is registered in the constructor so it exists before the activity gets a
    // context.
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
      // The flag is set before injecting, so a failure in injection is not retried.
      injected = true;
      ((ActivityInjector) generatedComponent()).injectContactAppWidgetConfigureActivity((ContactAppWidgetConfigureActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wrapping super's factory lets Hilt ViewModels get their dependencies, while other ViewModels
    // still come from the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
