package app.contactpicker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

// Lookups that resolve view model state from the hosting activity.
internal fun Fragment.DefaultFactoryLookup(): () -> ViewModelProvider.Factory = {
    requireActivity().defaultViewModelProviderFactory
}

/**
 * Each lookup is a lambda, so requireActivity runs when it is invoked, not when it is created;
 * invoking it before attach throws.
 */
internal fun Fragment.CreationExtrasLookup(): () -> CreationExtras = {
    requireActivity().defaultViewModelCreationExtras
}

internal fun Fragment.ViewModelStoreLookup(): () -> ViewModelStore = {
    requireActivity().viewModelStore
}
