/*
 * Builder that ActivityComponent passes to the library's view model factory. It takes a saved
 * state handle and a lifecycle through chained setters and builds a ViewModelComponent over the
 * root and ApplicationComponent.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;

public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final ApplicationComponent applicationComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  public SavedStateHandle savedStateHandle;

  public dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilder(ActivityRetainedComponent activityRetainedComponent,
      ApplicationComponent applicationComponent) {
    this.activityRetainedComponent = activityRetainedComponent;
    this.applicationComponent = applicationComponent;
  }

  /**
   * Both setters return this so they chain before build().
   */
  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
    this.savedStateHandle = savedStateHandle;
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = viewModelLifecycle;
    return this;
  }

  /**
   * Each call makes a new ViewModelComponent, and with it nine new providers.
   */
  @Override
  public ViewModelComponent build() {
    return new ViewModelComponent(activityRetainedComponent, applicationComponent);
  }
}
