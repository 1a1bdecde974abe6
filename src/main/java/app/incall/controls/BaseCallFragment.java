/*
 * Adds Hilt-style injection to an in-call fragment base. A component manager made on first demand
 * supplies the generated component. The first onAttach, through either overload, wraps the host
 * context and injects this fragment through InCallFragmentInjector. getContext and the layout
 * inflater hand out contexts wrapped for this fragment, and the default ViewModel factory goes
 * through Hilt's fragment factory.
 */
package app.incall.controls;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.incall.ui3.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import app.incall.support.BasePresenter;
import app.incall.support.ViewInterface;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.worker.Preconditions;

public abstract class BaseCallFragment<T extends BasePresenter<U>, U extends ViewInterface> extends BaseFragment<T, U> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * volatile, so that the unlocked null check in generatedComponent sees a manager another
     * thread has finished building.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds the result of Hilt's flag check on the host context, taken when the wrapper is built;
     * getContext reads it.
     */
    public boolean injected;
    public boolean injectionDone = false;
    public final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        // created lazily once, guarded by lock
        if (this.componentManager == null) {
            Object object = this.lock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and that flag false, no context is reported; otherwise the cached
        // wrapper is returned, built first if needed.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before injecting, so a later attach through either overload skips
        // injection; the cast fails unless this instance is an InCallButtonsFragment.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((InCallFragmentInjector) generatedComponent()).inject((InCallButtonsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public final void ensureContextWrapper() {
        // Built only once; later attaches keep the first wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach passes because no wrapper exists yet; a later one must come from the
        // activity the wrapper was built on, or the check fails with this message.
        Preconditions.checkArgumentWithMessage(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((InCallFragmentInjector) generatedComponent()).inject((InCallButtonsFragment) this);
        }
    }
}
