package app.di;

/**
 * Abstract; a subclass takes on only HiltViewModelFactory.ViewModelFactoriesEntryPoint and GeneratedComponent.
 */
public abstract class AppEntryPointBase implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
