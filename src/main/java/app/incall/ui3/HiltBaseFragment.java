/*
 * Adds Hilt injection to BaseFragment. A component manager is created lazily, and the fragment's
 * context and layout inflater are wrapped so lookups go through that component. Injection runs
 * once, on first attach; both onAttach overloads can run during a single attach, so the injected
 * flag keeps it from running twice. The injection casts this fragment to
 * ConferenceManagerFragment, so any other subclass throws ClassCastException on attach.
 */
package app.incall.ui3;

import app.incall.support.BasePresenter;
import app.incall.support.ViewInterface;
import dagger.hilt.internal.GeneratedComponentManager;
import app.worker.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment<T extends BasePresenter<U>, U extends ViewInterface> extends BaseFragment<T, U> implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;

    /**
     * Set from Hilt's get-context flag. When true, getContext keeps returning the wrapper even
     * after super.getContext() has become null.
     */
    public boolean contextChecked;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field means only one FragmentComponentManager is
        // created, even when several threads ask at once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextChecked) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((InCallToolsFragmentInjector) generatedComponent()).injectConferenceManagerFragment((ConferenceManagerFragment) this);
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt context wrapper, so views inflated for this fragment
        // resolve their context through its component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    // Creates the context wrapper once instead of on every getContext() call.
    public final void ensureContextWrapper() {
        // Only the first call builds the wrapper; later calls keep the existing one.
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails when the fragment is attached to a different activity than the one its cached
        // wrapper was built from.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((InCallToolsFragmentInjector) generatedComponent()).injectConferenceManagerFragment((ConferenceManagerFragment) this);
        }
    }
}
