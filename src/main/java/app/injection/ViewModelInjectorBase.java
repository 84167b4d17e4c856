/*
 * Interfaces ViewModelComponent implements, including the entry point that exposes its view model
 * map.
 */
package app.injection;

public abstract class ViewModelInjectorBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
