package app.injection;

/**
 * This builder keeps only the retained component and holds no service instance.
 */
public final class ServiceComponentBuilder implements b6.b_2 {
  public final ActivityRetainedComponent activityRetainedComponent;

  public ServiceComponentBuilder(ActivityRetainedComponent activityRetainedComponent) {
    this.activityRetainedComponent = activityRetainedComponent;
  }
}
