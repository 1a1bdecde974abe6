/*
 * Gives SearchFragment its Hilt fragment component and injects its fields, building on
 * BaseFragment. A lazily built component manager backs generatedComponent; the first attach wraps
 * the host context and injects, after which getContext hands out the wrapper. The inflater
 * returned to the fragment is a clone bound to a component-aware wrapper, and the ViewModel
 * factory comes through Hilt.
 */
package biz.obretia.callingtunes.modules.dialer.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.MembersInjectorImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base for SearchFragment: builds the component once, wraps the context, and injects on
 * first attach.
 */
public abstract class Hilt_SearchFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Visible only inside this package; the layout id and menu flag go straight to BaseFragment's
   * constructor.
   */
  Hilt_SearchFragment(int layoutId, boolean enableOptionsMenu) {
    super(layoutId, enableOptionsMenu);
  }

  /**
   * Stays null until the first attach, or a getContext call with a live host, then holds the
   * wrapper for the fragment's lifetime.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked on a private lock; the volatile field makes the unlocked read valid.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, from the same host context as the wrapper, because the null check above skips
      // both lines on later calls.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment yields null here, as a plain Fragment would, unless the fix flag is
    // disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so the second onAttach overload or a re-attach leaves
      // existing fields alone.
      injected = true;
      ((MembersInjectorImpl) generatedComponent()).injectSearchFragment((SearchFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
