package app.injection;

public final class ApplicationComponent extends ActivityRetainedBase {
  public final ApplicationComponent self = this;

  public javax.inject.Provider<y5.a_2> singletonProvider;

  public final ActivityRetainedComponent activityRetainedComponent;

  public ApplicationComponent(ActivityRetainedComponent activityRetainedComponent) {

    this.activityRetainedComponent = activityRetainedComponent;
    initialize();

  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // The provider is built once, in the constructor. b() always reads through the field, never
    // through this local.
    javax.inject.Provider<y5.a_2> provider = new SwitchingProvider<>();
    // Wrap in a double-checked provider unless it already is one
    this.singletonProvider = !(provider instanceof f6.a_2) ? new f6.a_2<>(provider) : provider;
  }

  @Override
  public b6.a_2 a() {
    return new ActivityComponentBuilder(activityRetainedComponent, self);
  }

  @Override
  public y5.a_2 b() {
    // SwitchingProvider makes a new c6.d on each get. Any reuse across calls depends on the
    // wrapper.
    return singletonProvider.get();
  }

  public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // This cast is unchecked. Callers must request a type that c6.d satisfies, or a
      // ClassCastException occurs where they use it.
      return (T) new c6.d();
    }
  }
}
