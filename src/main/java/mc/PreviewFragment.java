/*
 * Base for the three personalize preview fragments. It creates a Hilt fragment component on
 * demand, wraps the fragment's context and layout inflater in that component's context, and
 * injects the concrete subclass once on first attach. onAttach must run before fields such as
 * settingsHelper are filled.
 */
package mc;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ads.FullScreenAdManager;
import app.di.MembersInjectorImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of the personalize previews: inflates the preview's layout, wraps the context, and
 * injects the preview's fields on first attach.
 */
public abstract class PreviewFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Left null until injection on first attach.
   */
  public FullScreenAdManager settingsHelper;

  /**
   * Created on the first getContext call after attach and reused afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * Created lazily by componentManager and shared by generatedComponent.
   */
  private FragmentComponentManager componentManager;

  /**
   * Keeps the injection from running again when the fragment attaches a second time.
   */
  private boolean injected = false;

  public PreviewFragment(int layoutId) {
    super(layoutId);
  }

  private void inject(MembersInjectorImpl component) {
    // Only these three subclasses are recognised. Any other subclass attaches without injection.
    if (this instanceof BottomNavFragment) {
      component.injectBottomNavFragment((BottomNavFragment) this);
    } else if (this instanceof AppIconFragment) {
      component.injectAppIconFragment((AppIconFragment) this);
    } else if (this instanceof BackgroundFragment) {
      component.injectBackgroundFragment((BackgroundFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Created on first use so the manager is bound to this fragment only once.
    if (componentManager == null) {
      componentManager = new FragmentComponentManager(this);
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // Before attach or after detach, super has no context, so null is returned and nothing is
    // cached.
    if (super.getContext() == null) {
      return null;
    }
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      inject((MembersInjectorImpl) generatedComponent());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the wrapped context makes inflated views see the component's
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one so view models can be injected.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
