/*
 * Gives the fragment a wrapped context and runs field injection for the
 * ContactPhotoPreviewFragment subclass. The first onAttach builds the wrapper through
 * ensureContextWrapper, then asks the lazily made component to inject. Later reads of getContext
 * return that wrapper, and the layout inflater is cloned onto a wrapper as well.
 */
package app.ui.preview;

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

/**
 * Hilt base for ContactPhotoPreviewFragment (in the form of app.callscreen2.HiltShimmerSlideFragment); it owns the fragment component and injects fields once, on the
 * first onAttach that runs.
 */
public abstract class PreviewFragmentBase2 extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * volatile gives the unlocked null check a view of the fully constructed manager, not a partly
     * built one.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * A plain boolean, read and written only inside the two onAttach overloads; once true it stays
     * true for the fragment's life.
     */
    public boolean injected = false;
    public boolean parentAvailable;
    /**
     * Wraps the base context from the first attach; it is null until ensureContextWrapper runs.
     */
    public ContextWrapper contextWrapper;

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
        // Before attach, and when the parent check did not pass, this returns null instead of a
        // wrapper around a null context.
        if (super.getContext() == null && !this.parentAvailable) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory from Fragment, so the component can serve its view models and
        // defer the rest to that factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads may run for the same attach; the flag makes sure inject runs
        // only once.
        if (!this.injected) {
            // Injection requires this object to be a ContactPhotoPreviewFragment and the component
            // to be a MembersInjectorImpl; otherwise the casts throw ClassCastException.
            this.injected = true;
            ((app.di.MembersInjectorImpl) generatedComponent()).injectContactPhotoPreviewFragment((ContactPhotoPreviewFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see a fragment-bound context, so they can reach the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Created only once; the Activity check in onAttach compares later attaches against this
     * wrapper.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Reads super.getContext, not the overriding getContext, because the override calls
            // this method and would loop while the wrapper is null.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed once from the first base context and not updated on later attaches.
            this.parentAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // In the check that follows, the first attach passes because the wrapper is still null. A
        // second attach to the same activity also passes, while one to a different activity throws
        // IllegalStateException.
        super.onAttach(activity);
        // A retained fragment re-attached to another activity would keep a stale wrapper
        Preconditions.checkState(
                this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper must exist before injection so the component gets a non-null context.
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((app.di.MembersInjectorImpl) generatedComponent()).injectContactPhotoPreviewFragment((ContactPhotoPreviewFragment) this);
        }
    }
}
