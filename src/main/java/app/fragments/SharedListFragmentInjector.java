/*
 * Single injection method for FavouritesFragment: the component sets its injected fields when this
 * is called.
 */
package app.fragments;

import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface SharedListFragmentInjector {
    void injectFavouritesFragment(FavouritesFragment favouritesFragment);
}
