package app.injection;

import androidx.lifecycle.SavedStateHandle;

/**
 * savedStateHandle and viewModelLifecycle start null and are never assigned in this class.
 */
public final class ViewModelComponentBuilder implements b6.d {
  public final ApplicationComponent applicationComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  public SavedStateHandle savedStateHandle;

  public y5.b_2 viewModelLifecycle;

  public ViewModelComponentBuilder(ActivityRetainedComponent activityRetainedComponent,
      ApplicationComponent applicationComponent) {
    this.activityRetainedComponent = activityRetainedComponent;
    this.applicationComponent = applicationComponent;
  }
}
