/*
 * Wires Hilt injection into the swipe-up answering fragment. On attach it wraps the host context
 * and lazily builds a FragmentComponentManager. It then casts the generated component to
 * SwipeUpInjector to inject this instance as a SwipeUp fragment, so the subclass must be SwipeUp.
 * getContext, the layout inflater and the default ViewModel factory all reuse that one wrapper and
 * component.
 */
package app.answering;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenvovo.phoneapp.modules.dialer.fragments.answeringpackage.SwipeUp;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.worker.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltSwipeUpFragment extends Fragment implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   public boolean hasContext;
   /**
    * Volatile so a thread that passes the first null check without locking sees a fully
    * initialized manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object lock;
   public boolean injected;

   public HiltSwipeUpFragment() {
      this.lock = new Object();
      this.injected = false;
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked creation of the component manager
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Returns null only when the base context is gone and hasContext is false. With the flag
      // true, the wrapper from attach is still returned.
      if (super.getContext() == null && !this.hasContext) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      // This block appears in both onAttach overloads; the flag ensures the component injects this
      // fragment once.
      if (!this.injected) {
         this.injected = true;
         ((SwipeUpInjector) this.generatedComponent()).swipeUpInject((SwipeUp) this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The cloned inflater carries the fragment-bound context, so inflated views can reach this
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         // Because it is set with the wrapper, a true hasContext guarantees getContext has a
         // non-null wrapper to return.
         this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // A wrapper left by a previous attach must resolve to this same activity. If not,
      // sameActivity is false and the check fails.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((SwipeUpInjector) this.generatedComponent()).swipeUpInject((SwipeUp) this);
      }
   }
}
