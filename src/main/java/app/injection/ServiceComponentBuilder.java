/*
 * Builder that the root component returns from retainedComponentBuilder(); each build wraps that
 * root in a new ApplicationComponent.
 */
package app.injection;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
  public final ActivityRetainedComponent activityRetainedComponent;

  public ServiceComponentBuilder(ActivityRetainedComponent activityRetainedComponent) {
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ApplicationComponent build() {
    return new ApplicationComponent(activityRetainedComponent);
  }
}
