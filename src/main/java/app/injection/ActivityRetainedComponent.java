package app.injection;

import java.util.Collections;
import java.util.Set;

public final class ActivityRetainedComponent extends ActivityRetainedInjectorBase {
  public final ActivityRetainedComponent self = this;

  /**
   * Every repository and view model argument drawn through o5.c_2 comes from this value.
   */
  public final x4.c_2 retainedDependencies;

  public ActivityRetainedComponent(final x4.c_2 retainedDependencies) {

    this.retainedDependencies = retainedDependencies;

  }

  @Override
  public void inject() {
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ServiceComponentBuilder(self);
  }

  /**
   * Always empty, because no Boolean entries are contributed.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }
}
