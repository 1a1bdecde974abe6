/*
 * Base class that connects a CallAnswerFragment to dependency injection and gives it a fixed
 * content layout. On attach it wraps the host context, lazily creates a FragmentComponentManager,
 * casts its component to CallAnswerFragmentInjector and injects the subclass once. getContext and
 * onGetLayoutInflater then return the wrapper, and the default ViewModel factory is wrapped by the
 * injection library's factory.
 */
package app.callscreen2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltCallAnswerFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked read in generatedComponent never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set to true before injecting and never cleared, so injection happens at most once per
     * instance.
     */
    public boolean injected = false;
    /**
     * Taken from the library's getContext flag when the wrapper is built; when true, getContext
     * returns the wrapper even after the host context is gone.
     */
    public boolean parentAvailable;
    public ContextWrapper contextWrapper;

    public HiltCallAnswerFragment() {
        // Fragment's int constructor takes a content layout id, which its default onCreateView
        // inflates, so subclasses need not override that method.
        super(2131624186);
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager once, guarded by double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host yet and parentAvailable false this returns null; if parentAvailable is true
        // the wrapper already exists and is returned even after detach.
        if (super.getContext() == null && !this.parentAvailable) {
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
        // onAttach(Context) in the library may itself call onAttach(Activity), so the flag keeps
        // the two paths from both injecting.
        if (!this.injected) {
            this.injected = true;
            ((CallAnswerFragmentInjector) generatedComponent()).inject((CallAnswerFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Calls super.getContext, since the overridden getContext calls this method and would
            // loop.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.parentAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment re-attached to another activity would keep a stale wrapper
        Preconditions.checkState(
                this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((CallAnswerFragmentInjector) generatedComponent()).inject((CallAnswerFragment) this);
        }
    }
}
