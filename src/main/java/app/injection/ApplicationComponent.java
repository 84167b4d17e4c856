package app.injection;

public final class ApplicationComponent extends ActivityRetainedBase {
  public final ApplicationComponent self = this;

  public javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> singletonProvider;

  public final ActivityRetainedComponent activityRetainedComponent;

  public ApplicationComponent(ActivityRetainedComponent activityRetainedComponent) {

    this.activityRetainedComponent = activityRetainedComponent;
    initialize();

  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // The provider is built once, in the constructor. getActivityRetainedLifecycle() always reads through the field, never
    // through this local.
    javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> provider = new SwitchingProvider<>();
    // Wrap in a double-checked provider unless it already is one
    this.singletonProvider = dagger.internal.DoubleCheck.provider(provider);
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder(activityRetainedComponent, self);
  }

  @Override
  public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // SwitchingProvider makes a new RetainedLifecycleImpl on each get. Any reuse across calls depends on the
    // wrapper.
    return singletonProvider.get();
  }

  public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // This cast is unchecked. Callers must request a type that RetainedLifecycleImpl satisfies, or a
      // ClassCastException occurs where they use it.
      return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
  }
}
