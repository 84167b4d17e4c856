/*
 * Application base that builds the root ActivityRetainedComponent, with a new AppModule, through
 * the library's component manager. It runs the root's inject hook before the platform's onCreate.
 */
package app.injection;

import android.app.Application;

public abstract class GeneratedApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public boolean injected = false;

  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
      new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
          return new ActivityRetainedComponent(new com.fennovel.agent_pos.di.AppModule());
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag is set before inject() runs, so a second onCreate on the same instance, or a throw
    // from inject(), never leads to the call being repeated.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) componentManager.generatedComponent()).inject();
    }
    super.onCreate();
  }
}
