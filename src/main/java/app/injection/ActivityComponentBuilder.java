/*
 * Builder that ApplicationComponent hands out to create ActivityComponent instances, carrying the
 * root component and ApplicationComponent through to each one.
 */
package app.injection;

import android.app.Activity;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final ApplicationComponent applicationComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  public Activity activity;

  public ActivityComponentBuilder(ActivityRetainedComponent activityRetainedComponent,
      ApplicationComponent applicationComponent) {
    this.activityRetainedComponent = activityRetainedComponent;
    this.applicationComponent = applicationComponent;
  }

  /**
   * Returns this so the call can be chained before build().
   */
  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  /**
   * Makes a new ActivityComponent on every call, wired to the same two parents.
   */
  @Override
  public ActivityComponent build() {
    return new ActivityComponent(activityRetainedComponent, applicationComponent);
  }
}
