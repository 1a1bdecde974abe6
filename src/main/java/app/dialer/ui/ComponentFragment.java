/*
 * Hilt-style base fragment that wraps its context through a FragmentComponentManager and injects
 * itself as a RecorderFragment on first attach. Each onAttach overload first checks that any
 * earlier wrapper belongs to the same activity, then creates the wrapper. It then builds the
 * component manager lazily in generatedComponent and calls inject once, guarded by the injected
 * flag. After attach, getContext and the layout inflater hand out the wrapped context, so injected
 * views see the component.
 */
package app.dialer.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.di.component.GeneratedComponentManager;
import app.worker.Preconditions;

public abstract class ComponentFragment extends BaseHostFragment implements GeneratedComponentManager<Object> {
   /**
    * Created on the first attach and reused after it. onAttach compares its activity with each new
    * one.
    */
   public android.content.ContextWrapper contextWrapper;
   /**
    * Volatile so the double-checked locking in generatedComponent sees a fully built manager
    * without taking the lock every time.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock;
   /**
    * When true, getContext keeps returning the wrapper even after the base context has gone null.
    */
   public boolean hasHiltContext;
   /**
    * Both onAttach overloads can run for one attach, so this ensures inject is called at most
    * once.
    */
   public boolean injected;

   public ComponentFragment() {
      this.componentLock = new Object();
      this.injected = false;
   }

   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Returns null once the fragment is detached, unless the flag makes it keep returning the
      // wrapper.
      if (super.getContext() == null && !this.hasHiltContext) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
      // Wraps the default factory so view models are created through the Hilt fragment factory.
      return DefaultViewModelFactories.getFragmentFactory(this, factory);
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      android.content.ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // If a wrapper exists from an earlier attach, it must come from this same activity. A
      // retained fragment reattached to a new activity fails the check below.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      if (!this.injected) {
         // The flag is set before injecting, so a second attach callback skips injection.
         this.injected = true;
         ((ComponentInjector)this.generatedComponent()).inject((RecorderFragment)this);
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((ComponentInjector)this.generatedComponent()).inject((RecorderFragment)this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned onto the wrapped context, so views inflated by this fragment
      // resolve the fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
