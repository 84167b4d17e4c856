/*
 * Root component, built by the application with an AppModule; view models reach that module
 * through it. It hands out ServiceComponentBuilder, which builds ApplicationComponent on top of
 * it.
 */
package app.injection;

import java.util.Collections;
import java.util.Set;

public final class ActivityRetainedComponent extends ActivityRetainedInjectorBase {
  public final ActivityRetainedComponent self = this;

  /**
   * Every repository and view model argument drawn through the AppModule comes from this value.
   */
  public final com.fennovel.agent_pos.di.AppModule retainedDependencies;

  public ActivityRetainedComponent(final com.fennovel.agent_pos.di.AppModule retainedDependencies) {

    this.retainedDependencies = retainedDependencies;

  }

  /**
   * Empty: GeneratedApplication calls this from onCreate, and nothing is injected.
   */
  @Override
  public void inject() {
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ServiceComponentBuilder(self);
  }

  /**
   * An empty set leaves the fragment context flag at the library's default.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }
}
